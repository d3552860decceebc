/*
 * Checks that each of three factories, given the application context, creates an instance of
 * exactly the view model class asked for. Comparing javaClass with equals also rules out a
 * subclass.
 */
package viewmodel.factory

import org.robolectric.RuntimeEnvironment
import app.delivery.CartAndPdpViewModel
import app.delivery.ReplayLiveVideoViewModel
import app.delivery.ReservationViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelFactoriesTest {
    @Test
    fun factoriesBuildTheirViewModels() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(CartAndPdpViewModel::class.java,
            CartAndPdpViewModelFactory(context).create(CartAndPdpViewModel::class.java).javaClass)
        assertEquals(ReplayLiveVideoViewModel::class.java,
            ReplayLiveVideoViewModelFactory(context).create(ReplayLiveVideoViewModel::class.java).javaClass)
        assertEquals(ReservationViewModel::class.java,
            ReservationViewModelFactory(context).create(ReservationViewModel::class.java).javaClass)
    }
}
