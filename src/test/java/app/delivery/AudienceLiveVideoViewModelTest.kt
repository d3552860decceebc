/*
 * Drives AudienceLiveVideoViewModel against a local backend and a Firebase database under
 * Robolectric. It covers the live video fetch, chat paging, viewer and blocked-user observers,
 * live product prices, cart product building and the Agora event handler. setUp fixes the app id
 * and signed-in user that the Firebase paths and viewer records are built from. tearDown resets
 * the global AppConfig flags the tests turn on. Each test builds a fresh view model, waits on
 * conditions with awaitMain or awaitResult, and uses read() for one-off database values.
 */
package app.delivery

import android.net.ConnectivityManager
import android.os.Looper
import app.livevideo.AudienceLiveVideoResponse
import app.livevideo.ProductImage
import app.livevideo.ProductItem
import app.livevideo.ProductVariant
import app.network.ApiClient
import app.repository.LiveVideoRepository
import app.stats.LocalAgoraStats
import app.stats.RemoteAgoraStats
import app.tracking.CartTrackingEvent
import app.tracking.ViewerDetails
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.vajro.model.AppConfig
import com.vajro.model.AppConstants
import com.vajro.model.SessionManager
import com.vajro.model.VideoChatMessage
import com.vajro.robin.kotlin.application
import com.vajro.robin.kotlin.data.network.LiveVideoApi
import com.vajro.utils.CurrencyFormatter
import com.vajro.utils.StringUtils
import io.agora.rtc2.IRtcEngineEventHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testutil.awaitMain
import testutil.awaitResult
import testutil.startBackend

@RunWith(RobolectricTestRunner::class)
class AudienceLiveVideoViewModelTest {
    private val root = FirebaseDatabase.getInstance().reference
    /**
     * JUnit makes a new instance per test method, so the nanoTime suffix gives each test its own
     * channel paths.
     */
    private val channel = "ch" + System.nanoTime()

    @Before
    fun setUp() {
        AppConstants.APP_ID = "app1"
        // Viewer records are keyed by this id after StringUtils.toFirebaseKey, as the viewer test
        // checks.
        SessionManager.setCurrentUser(SessionManager.User().apply { id = "gid://shop/Customer/7"; email = "a@b.co"; name = "Ann" })
    }

    @After
    fun tearDown() {
        // These are global fields that tests set, so leaving them on would change later tests.
        AppConfig.common_reservation_enable = false
        AppConfig.preOrderEnabled = false
        AppConfig.developerModeEnabled = false
    }

    /**
     * Each call builds a new repository through its factory, so view models share no listeners.
     */
    private fun viewModel() = AudienceLiveVideoViewModel(
        LiveVideoRepository.factory.create(application.instance, ApiClient.getRetrofit().create(LiveVideoApi::class.java))
    )

    /** The value stored at [path], read through a listener. */
    private fun read(path: String): Any? {
        var value: Any? = null
        var done = false
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value; done = true }
            override fun onCancelled(error: DatabaseError) {}
        }
        // A value listener fires once with the current value right after it is attached, which
        // sets done and ends the wait.
        root.child(path).addValueEventListener(listener)
        awaitMain { done }
        // Detached so later writes do not overwrite the captured value.
        root.child(path).removeEventListener(listener)
        return value
    }

    @Test
    fun fetchLiftsContinueStockAndRewritesReservationCampaign() {
        // The variants cover four cases: continue policy at 0 stock, deny at 0, continue with 4 in
        // stock, and no inventory management at 2.
        val body = """{"data":{"reservation_enable":true,"live_video":{"campaign_id":"blynk_mobile_live_video_9"},
            "products":[{"id":1,"variants":[
            {"id":"a","inventory_management":"shopify","inventory_policy":"continue","inventory_quantity":0},
            {"id":"b","inventory_management":"shopify","inventory_policy":"deny","inventory_quantity":0},
            {"id":"c","inventory_management":"shopify","inventory_policy":"continue","inventory_quantity":4},
            {"id":"d","inventory_quantity":2}]}]}}"""
        // The same body is given twice; the test fetches twice before shutting the server down.
        val server = startBackend(body, body)
        val vm = viewModel()
        // Set after the view model is built, so the fetch must read the flag when called.
        AppConfig.common_reservation_enable = true
        // The expected quantities are lifted to MAX_CART_QUANTITY for continue at 0 and untracked
        // stock; deny keeps 0 and in-stock continue keeps 4.
        val on = awaitResult<AudienceLiveVideoResponse> { err, ok -> vm.fetchAudienceLiveVideo(ok, err) }.getOrThrow()
        assertEquals("/apps/app1/live_video", server.takeRequest().path)
        // With reservation on, reservation_ is inserted before live_video in the campaign id.
        assertEquals("blynk_mobile_reservation_live_video_9", on.data!!.liveVideo!!.campaignId)
        assertEquals(listOf(AppConstants.MAX_CART_QUANTITY, 0, 4, AppConstants.MAX_CART_QUANTITY),
            on.data!!.products!![0]!!.variants!!.map { it!!.inventoryQuantity })

        AppConfig.common_reservation_enable = false
        val off = awaitResult<AudienceLiveVideoResponse> { err, ok -> vm.fetchAudienceLiveVideo(ok, err) }.getOrThrow()
        assertEquals("blynk_mobile_live_video_9", off.data!!.liveVideo!!.campaignId)
        // reservationEnabled stays true after the second fetch even though the global flag is off.
        assertTrue(vm.reservationEnabled)
        server.shutdown()

        // With no active network, the error is asserted right after the call with no wait, so it
        // must be reported before fetchAudienceLiveVideo returns.
        @Suppress("DEPRECATION")
        shadowOf(application.instance.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        var error: Throwable? = null
        vm.fetchAudienceLiveVideo({}, { error = it })
        assertEquals("NO INTERNET CONNECTION", error?.message)
    }

    @Test
    fun chatLatestOlderPinnedAndCount() {
        val vm = viewModel()
        // This writes m0..m19; it % 10 == 3 pins m3 and m13.
        repeat(20) { vm.sendChatMessage(channel, VideoChatMessage(name = "Ann", message = "m$it", pinned = it % 10 == 3)) }
        var latest: List<String> = emptyList()
        var count = -1
        vm.listenToChatMessages(channel) { latest = it.map { m -> m.message!! } }
        vm.observeChatCount(channel) { count = it }
        awaitMain { latest.isNotEmpty() && count == 20 }
        // The latest window holds the 15 newest messages, m5..m19.
        assertEquals((5..19).map { "m$it" }, latest)

        var older: List<String>? = null
        vm.fetchOlderChatMessages(channel) { older = it.map { m -> m.message!! } }
        awaitMain { older != null }
        // The older page returns the five messages below that window.
        assertEquals((0..4).map { "m$it" }, older)

        vm.sendChatMessage(channel, VideoChatMessage(message = "m20"))
        awaitMain { count == 21 }
        // After m20 the window still holds 15 messages, now sliding to m6..m20.
        assertEquals((6..20).map { "m$it" }, latest)

        var pinned: List<String>? = null
        vm.listenToPinnedChat(channel) { pinned = it.map { m -> m.message!! } }
        awaitMain { pinned != null }
        assertEquals(listOf("m3", "m13"), pinned)
    }

    @Test
    fun olderPagesStartUnderTheChatWindowAndRemoveAllListenersDetachesEveryOne() {
        val vm = viewModel()
        repeat(20) { vm.sendChatMessage(channel, VideoChatMessage(message = "m$it", pinned = it % 10 == 3)) }
        // Push keys sort in creation order, so keys[i] is message m{i}.
        val keys = (read("live_video_chats/app1/$channel/comments") as Map<*, *>).keys.map { it as String }.sorted()
        val calls = ArrayList<String>()
        vm.listenToChatMessages(channel) { calls += "latest" }
        vm.listenToPinnedChat(channel) { calls += "pinned" }
        vm.observeBlockedUser { calls += "blocked" }
        awaitMain { "latest" in calls && "pinned" in calls }
        val pages = ArrayList<List<String>>()
        vm.fetchOlderChatMessages(channel) { pages += it.map { m -> m.message!! } }
        awaitMain { pages.size == 1 }
        assertEquals((0..4).map { "m$it" }, pages[0])
        // The first page already reached m0; the second page's content is not checked, only that
        // its callback arrives.
        vm.fetchOlderChatMessages(channel) { pages += it.map { m -> m.message!! } }
        awaitMain { pages.size == 2 }

        // an edit inside the first page no longer reaches its listener
        val comments = root.child("live_video_chats/app1/$channel/comments")
        comments.child(keys[2]).child("message").setValue("edited")
        // Idling the main looper runs any pending callbacks before the count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pages.size)

        calls.clear()
        // After this, a new message, an edit, a block and an unblock must reach no callback, and
        // no further older page may arrive.
        vm.removeAllListeners()
        vm.sendChatMessage(channel, VideoChatMessage(message = "m20", pinned = true))
        comments.child(keys[0]).child("message").setValue("edited")
        val blocked = root.child("blocked_users/live_video/app1/email_id/$channel")
        blocked.setValue(mapOf("email" to "a@b.co"))
        shadowOf(Looper.getMainLooper()).idle()
        blocked.removeValue()
        assertEquals(emptyList<String>(), calls)
        assertEquals(2, pages.size)
    }

    @Test
    fun olderPageWithAMalformedMessageIsRecorded() {
        val vm = viewModel()
        repeat(16) { vm.sendChatMessage(channel, VideoChatMessage(message = "m$it")) }
        // A plain string stored where a message map is expected.
        root.child("live_video_chats/app1/$channel/comments/-0").setValue("not a message")
        var latest: List<String> = emptyList()
        vm.listenToChatMessages(channel) { latest = it.map { m -> m.message!! } }
        awaitMain { latest.isNotEmpty() }
        // Cleared so only reports from the older fetch are counted.
        ShadowLog.clear()
        var older: List<String>? = null
        vm.fetchOlderChatMessages(channel) { older = it.map { m -> m.message!! } }
        awaitMain { older != null }
        // Of the two entries below the 15-message window, only m0 comes back; the malformed one is
        // dropped and logged once under ReportedException.
        assertEquals(listOf("m0"), older)
        assertEquals(1, ShadowLog.getLogsForTag("ReportedException").size)
    }

    @Test
    fun viewerCountsBlockedUserAndProductCount() {
        val vm = viewModel()
        val realTime = ArrayList<String>()
        val everyone = ArrayList<String>()
        // The same channel is observed twice: once for real-time viewers and once for all viewers.
        vm.observeViewerCount(channel, true) { realTime += it }
        vm.observeViewerCount(channel, false) { everyone += it }
        vm.addRealTimeViewer(channel)
        awaitMain { realTime.lastOrNull() == "1" && everyone.lastOrNull() == "1" }
        vm.removeRealTimeViewer(channel)
        awaitMain { realTime.lastOrNull() == "0" }
        // The all-viewers count starts at 0, rises to 1, and does not drop when the viewer leaves.
        assertEquals(listOf("0", "1"), everyone)
        val key = StringUtils.toFirebaseKey(SessionManager.getCurrentUser().id)
        val viewer = read("live_video_chats/app1/$channel/viewers/$key") as Map<*, *>
        // The viewer record stores the user's name, email and platform "Android".
        assertEquals(listOf("Ann", "a@b.co", "Android"), listOf(viewer["name"], viewer["email"], viewer["platform"]))

        val blocked = ArrayList<Boolean>()
        vm.observeBlockedUser { blocked += it }
        val list = root.child("blocked_users/live_video/app1/email_id")
        list.child(channel).setValue(mapOf("email" to "a@b.co"))
        // An entry for another email under a different key must not raise a blocked callback.
        list.child(channel + "x").setValue(mapOf("email" to "other@b.co"))
        awaitMain { blocked == listOf(true) }
        list.child(channel).removeValue()
        // Removing the user's entry reports false once.
        awaitMain { blocked == listOf(true, false) }

        val counts = ArrayList<Int>()
        vm.observeRunTimeProductCount(channel) { counts += it }
        val version = root.child("live_video_info/app1/$channel/apiCallVersion")
        listOf<Any>(0, 3, 2, "x", 5).forEach { version.setValue(it) }
        awaitMain { counts.lastOrNull() == 5 }
        // Of the writes 0, 3, 2, x and 5, only 3 and 5 are reported; 0, the drop to 2 and the
        // non-numeric x give nothing.
        assertEquals(listOf(3, 5), counts)
    }

    @Test
    fun liveProductPricesAndCartTracking() {
        val vm = viewModel()
        val items = mutableListOf<ProductItem?>(
            ProductItem(id = 1, variants = listOf(
                ProductVariant(id = "11", inventoryManagement = "shopify", inventoryPolicy = "deny", price = "1"),
                ProductVariant(id = "12", inventoryManagement = "shopify", inventoryPolicy = "continue"))),
            ProductItem(id = 2, variants = emptyList(), optionString = "21"))
        // p2's id is the string "2" and its variants are a keyed map, yet it still matches local
        // item 2.
        root.child("live_video_info/app1/$channel/products").setValue(mapOf(
            "p1" to mapOf("id" to 1, "variants" to listOf(
                mapOf("id" to "11", "price" to "9.5", "compare_at_price" to "12", "inventory_quantity" to 4),
                mapOf("id" to "12", "price" to "8", "inventory_quantity" to 0))),
            "p2" to mapOf("id" to "2", "variants" to mapOf("v" to mapOf("id" to "21", "price" to 3, "inventory_quantity" to 7)))))
        var updated: List<ProductItem?>? = null
        vm.observeLiveProducts(channel, items) { updated = it }
        awaitMain { updated != null }
        val (v1, v2) = items[0]!!.variants!!
        // The database price overrides the local "1"; the deny variant keeps its stock of 4.
        assertEquals(listOf("9.5", "12", 4), listOf(v1!!.price, v1.compareAtPrice, v1.inventoryQuantity))
        // A missing compare_at_price becomes "0", and continue at 0 stock is lifted to
        // MAX_CART_QUANTITY.
        assertEquals(listOf("8", "0", AppConstants.MAX_CART_QUANTITY), listOf(v2!!.price, v2.compareAtPrice, v2.inventoryQuantity))
        // Item 2 has no variants, so variant 21, named by its optionString, fills the item-level
        // price and quantity fields.
        assertEquals(listOf("3", "0", 7), listOf(items[1]!!.sellingPrice, items[1]!!.retailPrice, items[1]!!.availableQuantity))

        val event = CartTrackingEvent("live", "p1", "v1", "u1", ViewerDetails("Ann", "a@b.co", "1.0", "Android", "Pixel", "14"))
        val path = "live_video_info/app1/$channel/without_cart_hold/live/p1/variants/v1/u1"
        vm.trackCartAction(event, channel, AppConstants.ADD_TO_CART)
        assertEquals("Ann", (read(path) as Map<*, *>)["name"])
        // Any action other than ADD_TO_CART deletes the viewer's record at that path.
        vm.trackCartAction(event, channel, "remove_from_cart")
        assertNull(read(path))
    }

    @Test
    fun cartProductPricesAndButtons() {
        val vm = viewModel()
        val prices = ArrayList<List<String>>()
        val buttons = ArrayList<List<Boolean>>()
        // The price callback gets selling price, retail price and discount text; the button
        // callback gets seven flags.
        fun create(title: String, item: ProductItem, reserve: Boolean = false) = vm.createCartProduct(
            title, item, "camp", reserve, {}, { a, b, c -> prices += listOf(a, b, c) },
            { a, b, c, d, e, f, g -> buttons += listOf(a, b, c, d, e, f, g) })
        // flag(i) marks only button i as shown.
        fun flag(i: Int) = List(7) { it == i }
        val money = CurrencyFormatter::getFormattedCurrency

        val single = create("", ProductItem(id = 5, title = "Tee", variants = emptyList(), retailPrice = "50", sellingPrice = "40", availableQuantity = 3))
        assertEquals(listOf("5", 40f, "camp"), listOf(single.productID, single.sellingPrice, single.customAttributes!!.get("campaign_id")))
        // The discount is (50 - 40) / 50, which gives 20%.
        assertEquals(listOf(money(40f), money(50f), "20%"), prices.last())
        assertEquals(flag(0), buttons.last())

        val sized = ProductItem(id = 6, images = listOf(ProductImage(77, "http://img/s.png")), variants = listOf(
            ProductVariant(title = "S", productId = "60", price = "10", inventoryQuantity = 0, imageId = "77"),
            ProductVariant(title = "M", productId = "60", price = "12", compareAtPrice = "12", inventoryQuantity = 5)))
        val small = create("S", sized)
        // The variant's productId replaces the item id, and the image is picked by imageId 77;
        // with no compare price, retailPrice is null.
        assertEquals(listOf("60", "http://img/s.png", null), listOf(small.productID, small.imageUrl, small.retailPrice))
        assertEquals(listOf(money(10f), "", ""), prices.last())
        // Variant S has 0 stock, so button 1 is shown.
        assertEquals(flag(1), buttons.last())
        AppConfig.preOrderEnabled = true
        create("S", sized)
        // With pre-order on, the same out-of-stock variant shows button 2 instead.
        assertEquals(flag(2), buttons.last())
        buttons.clear()
        create("XL", sized)
        // A title matching no variant reports button 3, and does so twice.
        assertEquals(listOf(flag(3), flag(3)), buttons)
        AppConfig.common_reservation_enable = true
        create("M", sized, reserve = true)
        // With reservation enabled and reserve set, the in-stock variant M shows button 4.
        assertEquals(flag(4), buttons.last())
    }

    @Test
    fun agoraHandlerForwardsCallbacksAndKeepsStats() {
        val vm = viewModel()
        val calls = ArrayList<Any?>()
        val handler = vm.createRtcEventHandler({ calls += "setup $it" }, { u, r -> calls += "left $u $r" }, { calls += it },
            { u, e -> calls += "rejoin $u $e" }, { tx, rx -> calls += "quality $tx $rx" }, { s, r -> calls += "video $s $r" })
        val stats = IRtcEngineEventHandler.RtcStats()
        AppConfig.developerModeEnabled = true
        handler.onUserOffline(7, 1)
        handler.onRemoteVideoStateChanged(7, 2, 0, 0)
        handler.onRemoteVideoStateChanged(7, 0, 3, 0)
        handler.onRejoinChannelSuccess("c", 7, 10)
        handler.onNetworkQuality(7, 1, 2)
        handler.onLeaveChannel(stats)
        handler.onRtcStats(stats)
        handler.onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats().apply { uid = 7 })
        handler.onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats().apply { uid = 7 })
        // Only a state change to 2 triggers setup before the video callback; onLeaveChannel
        // forwards the stats object itself, and the stats callbacks forward nothing.
        assertEquals(listOf("left 7 1", "setup 7", "video 2 0", "video 0 3", "rejoin 7 10", "quality 1 2", stats), calls)
        // Uid 0 holds local stats and remote uids hold remote stats.
        assertTrue(vm.agoraStats.statsFor(0) is LocalAgoraStats && vm.agoraStats.statsFor(7) is RemoteAgoraStats)
    }
}
