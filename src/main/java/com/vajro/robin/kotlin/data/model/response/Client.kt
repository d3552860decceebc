package com.vajro.robin.kotlin.data.model.response

import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import com.google.gson.annotations.SerializedName

/** A store (app) from the client list; the ones opened are kept as the local client history. */
@Entity(tableName = "client")
data class Client(
    @PrimaryKey
    @SerializedName("app_id")
    var appId: String = "",
    @SerializedName("name")
    var name: String = ""
) {
    /** Room access to the client history. */
    @androidx.room.Dao
    interface Dao {
        /**
         * Returns every stored client; the query sets no order.
         */
        @Query("SELECT * FROM client")
        fun getAllClientHistory(): List<Client>

        /**
         * Inserting an appId that is already stored overwrites its row rather than failing, so the
         * history holds each client once.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insert(client: Client)
    }
}
