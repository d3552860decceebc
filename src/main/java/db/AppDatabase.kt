package db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.vajro.robin.kotlin.data.model.response.Client
import dao.WidgetTimerDao
import entity.WidgetTimer

/** The app's one Room database: widget timers and the client history. */
@Database(entities = [WidgetTimer::class, Client::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Both DAOs share the file "app.db"; any column change to WidgetTimer or Client needs a higher
     * version, or Room refuses to open the existing file.
     */
    abstract fun widgetTimerDao(): WidgetTimerDao

    abstract fun clientDao(): Client.Dao

    companion object {
        /** Opens the database file; callers keep the one instance. */
        fun build(context: Context): AppDatabase =
            Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app.db").build()
    }
}
