/*
 * Checks WidgetTimerRepository against a real Room AppDatabase, built for each test instance and
 * closed after it. Saving a timer writes only when something changed, and inserted and deleted
 * timers show up in the observed widgetTimers. The preview repository keeps a saved client in the
 * same database's client history. Room work runs off the main thread through worker, while
 * LiveData updates are awaited with awaitMain.
 */
package app.repository

import app.network.ApiClient
import com.vajro.robin.kotlin.data.model.response.Client
import com.vajro.robin.kotlin.data.network.PreviewApi
import dao.WidgetTimerDao
import db.AppDatabase
import entity.WidgetTimer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.awaitMain
import testutil.awaitResult
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class WidgetTimerRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = AppDatabase.build(context)
    private val dao = db.widgetTimerDao()

    @After
    fun close() = db.close()

    /** Runs [block] off the main thread, as Room requires, and returns its result. */
    private fun <T> worker(block: () -> T): T {
        var result: Result<T>? = null
        // join waits for the thread, and runCatching carries any exception back so getOrThrow
        // rethrows it on the test thread.
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    @Test
    fun saveTimerInsertsNewUpdatesChangedAndLeavesUnchangedAlone() {
        var writes = 0
        // Delegates everything to the real dao but counts insert and updateTimer calls, the only
        // two writes saveTimer is expected to make.
        val counting = object : WidgetTimerDao by dao {
            override fun insert(timer: WidgetTimer) { writes++; dao.insert(timer) }
            override fun updateTimer(start: Long, end: Long, value: Long, widgetId: String, timerId: String) {
                writes++; dao.updateTimer(start, end, value, widgetId, timerId)
            }
        }
        val repository = WidgetTimerRepository(counting)
        fun stored() = worker { dao.findTimers("w1", "t1") }.map { listOf(it.startTime, it.endTime, it.timerValue) }

        worker { repository.saveTimer(WidgetTimer("w1", "t1", 100, 200, 60)) }
        assertEquals(listOf(listOf(100L, 200L, 60L)), stored())
        worker { repository.saveTimer(WidgetTimer("w1", "t1", 100, 300, 90)) }
        assertEquals(listOf(listOf(100L, 300L, 90L)), stored())
        worker { repository.saveTimer(WidgetTimer("w1", "t1", 100, 300, 90)) }
        assertEquals(listOf(listOf(100L, 300L, 90L)), stored())
        // The first save inserts, and the second changes end and value, so it updates. The third
        // is identical and writes nothing, so there are 2 writes.
        assertEquals(2, writes)
    }

    @Test
    fun insertAllThenDeleteAllShowInTheObservedTimers() {
        val repository = WidgetTimerRepository(dao)
        var seen: List<WidgetTimer>? = null
        // observeForever needs no lifecycle owner; seen holds the last list emitted.
        repository.widgetTimers.observeForever { seen = it }
        worker { repository.insertAll(mutableListOf(WidgetTimer("w1", "t1", 1, 2, 3), WidgetTimer("w2", "t2", 4, 5, 6))) }
        awaitMain { seen?.size == 2 }
        assertEquals(listOf("w1", "w2"), seen!!.map { it.widgetId })
        // Called from the test thread without worker; the emptied list must still reach the
        // observer.
        repository.deleteAll()
        awaitMain { seen?.isEmpty() == true }
    }

    @Test
    fun previewRepositoryKeepsASavedClientInTheHistory() {
        val api = ApiClient.getRetrofit().create(PreviewApi::class.java)
        val preview = PreviewRepository.factory.create(context, api, db.clientDao())
        val client = Client("app9", "Shop Nine")
        awaitResult<Unit> { e, s -> preview.saveClient(client)!!.execute(e, s) }.getOrThrow()
        assertEquals(listOf(client), awaitResult<List<Client>> { e, s -> preview.getClients()!!.execute(e, s) }.getOrThrow())
    }
}
