/*
 * Drives DebuggerViewModel, made through its factory, against the repository for one SDK instance.
 * It loads a stored state, disables the debugger and extends its expiry, and after each step
 * checks the LiveData values, once awaitMain has idled the main looper, and what is left in
 * storage. It also checks that RepositoryProvider hands back one cached repository per instance
 * id. A repository built directly on the same instance must see the same stored data.
 */
package debugger

import app.core.model.InstanceMeta
import app.core.model.SdkInstance
import debugger.injection.RepositoryProvider
import app.logging.DebuggerLogConfig
import config.LogConfig
import config.SdkConfig
import debugger.model.DebuggerStatus
import debugger.viewmodel.DebuggerViewModel
import debugger.viewmodel.DebuggerViewModelFactory
import initialisation.InitConfig
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.DebuggerRepository
import storage.DebuggerDataSource
import testutil.awaitMain

@RunWith(RobolectricTestRunner::class)
class DebuggerViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Instances made here differ only in their id, which is what the repository caching is checked
     * against.
     */
    private fun sdk(id: String) = SdkInstance(InstanceMeta(id, true, true), InitConfig(LogConfig.createDefault()), SdkConfig())
    /**
     * The factory gets 3 as its first argument; level 3 is what the replaced state below is
     * expected to carry.
     */
    private fun viewModel(sdk: SdkInstance) = DebuggerViewModelFactory(3, sdk, context).create(DebuggerViewModel::class.java)

    @Test
    fun loadsEnablesDisablesAndExtendsPerSdkInstance() {
        val sdk = sdk("a")
        val repository = RepositoryProvider.getRepository(context, sdk)
        // Saved before any view model exists, so the first load reads this state.
        repository.saveDebuggerState(DebuggerLogConfig(5, true, 1))
        val vm = viewModel(sdk)
        // the expired state is replaced by a two-hour one at the default level
        awaitMain { vm.getStatus().value == DebuggerStatus.ENABLED && vm.getDebuggerState().value?.logLevel == 3 }
        val enabled = repository.loadDebuggerState()!!
        // 7,000,000 ms is just under two hours (7,200,000 ms), so the check allows for time spent
        // in the test and still requires about a two-hour expiry.
        assertTrue(enabled.isLoggingEnabled && enabled.expiryTime > System.currentTimeMillis() + 7_000_000)
        // Enabling also stored a session id, which the view model must then publish.
        val session = repository.loadSessionId()!!
        awaitMain { vm.getSessionId().value != null }
        assertEquals(session, vm.getSessionId().value)

        // an active state is kept as stored
        val again = viewModel(sdk)
        awaitMain { again.getSessionId().value != null && again.getStatus().value == DebuggerStatus.ENABLED }
        assertEquals(session, again.getSessionId().value)
        assertEquals(enabled, again.getDebuggerState().value)

        // Disabling resets the live state to defaultConfig and deletes both the stored state and
        // the session id.
        vm.disableDebugger()
        awaitMain { vm.getStatus().value == DebuggerStatus.DISABLED }
        assertEquals(DebuggerLogConfig.defaultConfig(), vm.getDebuggerState().value)
        assertNull(repository.loadDebuggerState())
        assertNull(repository.loadSessionId())

        // Extending with level 4 stores a new state at that level with an expiry again about two
        // hours ahead, and the published session id must match the stored one.
        vm.updateDebuggerExpiry(4)
        awaitMain { repository.loadDebuggerState()?.logLevel == 4 && vm.getSessionId().value == repository.loadSessionId() }
        assertTrue(repository.loadDebuggerState()!!.expiryTime > System.currentTimeMillis() + 7_000_000)

        // The same id returns the cached repository, while a new id gets a separate repository
        // with no stored state.
        assertSame(repository, RepositoryProvider.getRepository(context, sdk("a")))
        val other = RepositoryProvider.getRepository(context, sdk("b"))
        assertNotSame(repository, other)
        assertNull(other.loadDebuggerState())
        // A repository built directly on a data source for the same instance reads level 4, so the
        // state lives in storage and not only in the cached object.
        assertEquals(4, DebuggerRepository(DebuggerDataSource(context, sdk)).loadDebuggerState()!!.logLevel)
    }
}
