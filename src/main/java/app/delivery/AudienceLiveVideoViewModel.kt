/*
 * Backs the audience screen of a live video. It loads the video and its products through the
 * repository, and it listens to Firebase Realtime Database nodes under the app ID and the channel:
 * chat comments, pinned comments, comment and viewer counts, an API call version, blocked users,
 * and live product stock and prices. It also writes viewer presence, chat messages and cart
 * tracking back to those nodes. Each observe or listen method stores its query and listener in a
 * field pair, and removeAllListeners detaches only the pair last stored for each topic. Results
 * reach the caller through lambdas, and an Agora event handler built here forwards call events and
 * fills agoraStats.
 */
package app.delivery

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import androidx.lifecycle.ViewModel
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.vajro.model.AppConfig
import com.vajro.model.AppConstants
import com.vajro.model.CartProduct
import com.vajro.model.FirebaseProduct
import com.vajro.model.FirebaseVariant
import com.vajro.model.RealTimeViewer
import com.vajro.model.SessionManager
import com.vajro.model.VideoChatMessage
import com.vajro.robin.kotlin.application
import com.vajro.robin.kotlin.blynk.blynkliveVideo.blynkAudienceView.fragment.BlynkAudienceLiveVideoFragment
import com.vajro.utils.CurrencyFormatter
import com.vajro.utils.StringUtils
import app.tracking.CartTrackingEvent
import app.tracking.ViewerDetails
import app.stats.AgoraStatsStore
import app.stats.LocalAgoraStats
import app.stats.RemoteAgoraStats
import app.repository.LiveVideoRepository
import app.ui.support.DeviceInfoUtils
import app.product.ProductAvailability
import app.livevideo.AudienceLiveVideoResponse
import app.livevideo.ProductItem
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import org.json.JSONObject

class AudienceLiveVideoViewModel(
    private val repository: LiveVideoRepository,
) : ViewModel() {

    /**
     * AgoraEventHandler reads this store through its viewModel reference. Each of its stats
     * callbacks returns early unless the store reports itself enabled.
     */
    val agoraStats: AgoraStatsStore = AgoraStatsStore()
    private var fragment: BlynkAudienceLiveVideoFragment? = null
    /**
     * Every query and write in this class starts from this database's root reference.
     */
    private val database: FirebaseDatabase = application.firebaseDatabase()
    /**
     * Holds the key of the oldest message in the last chat snapshot received. Both the chat window
     * listener and the older-page listener reset and refill it, and fetchOlderChatMessages uses it
     * as the endAt bound of the next page.
     */
    var paginationKey = ""
    private val rootReference: DatabaseReference = database.reference
    /**
     * Each query below pairs with the listener field of the same topic. removeAllListeners
     * detaches a listener from the query stored beside it, so both fields must be set together.
     */
    private var commentsQuery: Query? = null
    private var pinnedChatQuery: Query? = null
    private var scrollChatQuery: Query? = null
    private var blockedUsersQuery: Query? = null
    private var viewCountQuery: Query? = null
    private var chatCountQuery: Query? = null
    private var apiVersionQuery: Query? = null
    private var productsQuery: Query? = null
    private var blockedUsersListener: ChildEventListener? = null
    private var commentsListener: ValueEventListener? = null
    private var pinnedChatListener: ValueEventListener? = null
    private var viewCountListener: ValueEventListener? = null
    private var chatCountListener: ValueEventListener? = null
    private var scrollChatListener: ValueEventListener? = null
    private var apiVersionListener: ValueEventListener? = null
    private var productsListener: ValueEventListener? = null
    /**
     * The highest apiCallVersion seen so far. It starts at 0, so a stored version of 0 or below
     * never reaches the callback.
     */
    private var maxApiCallVersion = 0
    /**
     * createCartProduct replaces this with a fresh CartProduct at the start of each call and
     * returns it.
     */
    private var currentProduct = CartProduct()
    /**
     * Copied from the live video response when the response carries a reservation flag. Otherwise
     * it keeps its previous value, which starts as false.
     */
    var reservationEnabled = false

    /**
     * Gives the view a background with a 10-pixel corner radius, filled with the accent color. If
     * the color string can't be parsed, the exception is recorded and the view keeps its old
     * background.
     */
    fun setAccentBackground(view: View) {
        try {
            val drawable = GradientDrawable()
            drawable.cornerRadius = 10f
            drawable.setColor(Color.parseColor(AppConstants.ACCENT_COLOR))
            view.background = drawable
        } catch (e: Exception) {
            application.recordException(e, true)
        }
    }

    /**
     * Calls the repository only when the network is available. Otherwise it reports a Throwable
     * with the message NO INTERNET CONNECTION through errorBlock. On success it adjusts the
     * response in place before handing it on: the reservation flag, the campaign ID and the
     * variant stock.
     */
    fun fetchAudienceLiveVideo(
        onAudienceLiveVideoSuccess: (AudienceLiveVideoResponse) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) {
        if (application.isNetworkAvailable()) {
            try {
                // The first lambda receives repository errors and the trailing one receives the
                // response. An exception thrown by execute itself is caught below and recorded; it
                // is not passed to errorBlock.
                repository.fetchLiveVideo().execute({ errorBlock(it) }) {
                    it.data?.reservationEnable?.let { data ->
                        reservationEnabled = data
                    }
                    // Both the app-wide switch and the response flag must be on. Every occurrence
                    // of the live-video marker in the campaign ID is then swapped for the
                    // reservation marker, and an ID without the marker is left unchanged.
                    if (AppConfig.common_reservation_enable && reservationEnabled) {
                        if (it.data?.liveVideo != null) {
                            it.data?.liveVideo?.campaignId = it.data?.liveVideo?.campaignId?.replace(
                                "blynk_mobile_live_video",
                                "blynk_mobile_reservation_live_video"
                            )
                        }
                    }
                    // Normalises variant stock before the screen sees it. A variant whose
                    // inventoryManagement is null gets MAX_CART_QUANTITY. So does a variant
                    // managed by shopify with a policy containing continue and a quantity at or
                    // below 0. Example: shopify with continue and quantity -3 becomes
                    // MAX_CART_QUANTITY, while quantity 5 stays 5. A null product, variant list or
                    // variant throws at the non-null assertions.
                    if (it?.data?.products != null)
                        it.data?.products!!.forEach { product ->
                            product!!.variants!!.forEach { productVariant ->
                                if (productVariant!!.inventoryManagement != null) {
                                    if (productVariant.inventoryManagement.contains("shopify") &&
                                        productVariant.inventoryPolicy.contains("continue")
                                    ) {
                                        if (productVariant.inventoryQuantity!! <= 0) productVariant.inventoryQuantity =
                                            AppConstants.MAX_CART_QUANTITY
                                    }
                                } else {
                                    productVariant.inventoryQuantity =
                                        AppConstants.MAX_CART_QUANTITY
                                }
                            }
                        }
                    // Called after the in-place changes, so the caller already sees the adjusted
                    // campaign ID and quantities.
                    onAudienceLiveVideoSuccess(it)
                }

            } catch (e: Exception) {
                application.recordException(e, true)
            }
        } else {
            errorBlock(Throwable("NO INTERNET CONNECTION"))
        }
    }

    /**
     * Keeps a live listener on the last 15 comments of the channel. Each change delivers the whole
     * window again, in key order, so the oldest comes first. Each change also resets paginationKey
     * to the oldest key in the window, so a later fetchOlderChatMessages pages back from there.
     */
    fun listenToChatMessages(channelId: String, onFetchChat: (ArrayList<VideoChatMessage>) -> Unit) {
        commentsQuery = database.reference.child("live_video_chats")
            .child(AppConstants.APP_ID).child(channelId)
            .child("comments").limitToLast(15)
        commentsListener = commentsQuery?.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    val chatMessages = ArrayList<VideoChatMessage>()
                    paginationKey = ""
                    for (postSnapshot in dataSnapshot.children) {
                        val chatMessage = postSnapshot.getValue(
                            VideoChatMessage::class.java
                        )
                        if (chatMessage != null) {
                            chatMessages.add(chatMessage)
                        }
                        // Only the first child sets the key, even when that child maps to no
                        // message. A comment that fails to map throws, and the catch below then
                        // drops the whole snapshot. The older-page listener instead skips single
                        // bad messages.
                        if (paginationKey.isEmpty()) paginationKey = postSnapshot.key!!
                    }
                    onFetchChat(chatMessages)
                } catch (e: Exception) {
                    application.recordException(e, true)
                }
            }

            // A cancelled listener, for example after a permission error, produces no callback to
            // the caller.
            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * Listens to the whole comments node, not the 15-message window. The count passed on therefore
     * covers every comment in the channel and is recomputed from the full snapshot on each change.
     */
    fun observeChatCount(channelId: String, onChatCount: (Int) -> Unit) {
        chatCountQuery = database.reference.child("live_video_chats")
            .child(AppConstants.APP_ID).child(channelId)
            .child("comments")
        chatCountListener = chatCountQuery?.addValueEventListener(ChatCountListener(onChatCount))
    }

    /**
     * Loads the page that ends at paginationKey. The query is ordered by key, limited to 15, and
     * includes the message at the key itself, so each page yields at most 14 new messages.
     * Example: with paginationKey at message K, the snapshot holds K and up to 14 older ones.
     */
    fun fetchOlderChatMessages(
        channelId: String,
        onScrollFetchChat: (ArrayList<VideoChatMessage>) -> Unit
    ) {
        try{
            // Only the latest page keeps a listener; the one before it is detached first.
            if (scrollChatListener != null) {
                scrollChatQuery!!.removeEventListener(scrollChatListener!!)
            }
            // Needs paginationKey filled by an earlier snapshot. The listener stays attached, so
            // any change inside this key range delivers the page to the callback again.
            scrollChatQuery =
                database.reference.child("live_video_chats").child(AppConstants.APP_ID)
                    .child(channelId).child(
                        "comments"
                    ).orderByKey().endAt(paginationKey).limitToLast(15)
            scrollChatListener =
                scrollChatQuery!!.addValueEventListener(object : ValueEventListener {
                        override fun onDataChange(dataSnapshot: DataSnapshot) {
                            // Moves to the oldest key of this page, so the next call pages further
                            // back.
                            paginationKey = ""
                            val chatMessages = ArrayList<VideoChatMessage>()
                            for (postSnapshot in dataSnapshot.children) {
                                // A message that fails to deserialize is recorded and skipped.
                                val chatMessage = try {
                                    postSnapshot.getValue(
                                        VideoChatMessage::class.java
                                    )
                                } catch (e: Exception) {
                                    application.recordException(e, true)
                                    null
                                }
                                if (chatMessage != null) {
                                    chatMessages.add(chatMessage)
                                }
                                if (paginationKey.isEmpty()) paginationKey = postSnapshot.key!!
                            }
                            // A page with no messages sends nothing. A page holding only the
                            // boundary message sends an empty list.
                            if (chatMessages.size > 0) {
                                // the last message is the one the page ended at, which is already shown
                                chatMessages.removeAt(index = chatMessages.size - 1)
                                onScrollFetchChat(chatMessages)
                                // Clearing after the callback empties the same list the callback
                                // received. A caller that needs the messages later must copy them
                                // before returning.
                                chatMessages.clear()
                            }
                        }

                        override fun onCancelled(databaseError: DatabaseError) {}
                    })
        }catch (e: Exception) {
            application.recordException(e, true)
        }
    }

    /**
     * Delivers every comment whose pinned child equals true, all of them again on each change.
     * Unlike the chat window, this query has no size limit.
     */
    fun listenToPinnedChat(channelId: String, onFetchChat: (ArrayList<VideoChatMessage>) -> Unit) {
        // Kept apart from the chat window's query and listener, so removeAllListeners detaches
        // both; the paging cursor is left to the chat window.
        pinnedChatQuery = database.reference.child("live_video_chats")
            .child(AppConstants.APP_ID).child(channelId)
            .child("comments").orderByChild("pinned").equalTo(true)
        pinnedChatListener = pinnedChatQuery?.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    val chatMessages = ArrayList<VideoChatMessage>()
                    for (postSnapshot in dataSnapshot.children) {
                        val chatMessage = postSnapshot.getValue(
                            VideoChatMessage::class.java
                        )
                        if (chatMessage != null) {
                            chatMessages.add(chatMessage)
                        }
                    }
                    onFetchChat(chatMessages)
                } catch (e: Exception) {
                    application.recordException(e, true)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    /**
     * Watches the apiCallVersion value and calls back only when it rises above the highest value
     * seen, so repeats and lower values are ignored. Example: values 3, 3, 2, 5 produce callbacks
     * with 3 and then 5. The callback receives that version number.
     */
    fun observeRunTimeProductCount(channelId: String, onRunTimeProductCount: (Int) -> Unit) {
        apiVersionQuery = database.reference.child("live_video_info")
            .child(AppConstants.APP_ID).child(channelId)
            .child("apiCallVersion")

        apiVersionListener = apiVersionQuery!!.addValueEventListener(
            object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    try {
                        if (snapshot.value != null) {
                            // A stored value that can't be read as Int throws here and is
                            // recorded, and maxApiCallVersion stays unchanged.
                            val version = snapshot.getValue(Int::class.java)!!
                            if (version > maxApiCallVersion) {
                                maxApiCallVersion = version
                                onRunTimeProductCount(maxApiCallVersion)
                            }
                        }
                    } catch (e: Exception) {
                        application.recordException(e, true)
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                }
            },
        )
    }

    /**
     * Counts the children of either the viewers node (flag false) or the real-time viewers node
     * (flag true). addRealTimeViewer writes to both nodes, but removeRealTimeViewer deletes only
     * the real-time entry. Through this class, only the real-time count ever goes down.
     */
    fun observeViewerCount(
        channelId: String,
        enableRealTimeViewerCount: Boolean,
        onViewCounts: (String) -> Unit
    ) {
        try {
            viewCountQuery = database.reference
                .child(AppConstants.LIVE_VIDEO_CHATS).child(AppConstants.APP_ID).child(channelId)
                .child(if (!enableRealTimeViewerCount) AppConstants.VIEWERS else AppConstants.REAL_TIME_VIEWERS)
            viewCountListener = viewCountQuery?.addValueEventListener(ViewCountListener(onViewCounts))
        } catch (e: Exception) {
            application.recordException(e, true)
        }
    }

    /**
     * Sets a child listener on this app's blocked users email_id node. Existing children are
     * reported as added when the listener attaches, so a user who is already blocked is reported
     * at once.
     */
    fun observeBlockedUser(
        onBlockUserMail: (Boolean) -> Unit
    ) {
        try {
           blockedUsersQuery =           database.reference.child("blocked_users").child(
                "live_video"
            ).child(AppConstants.APP_ID).child("email_id")
           blockedUsersListener = blockedUsersQuery!!.addChildEventListener(
                   BlockedUserListener(onBlockUserMail)
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun attachFragment(fragment: BlynkAudienceLiveVideoFragment) {
        this.fragment = fragment
    }

    /**
     * Builds a new handler on each call. The handler holds this view model, so its stats land in
     * this instance's agoraStats. Arguments are passed by position in the handler's own order,
     * which differs from this method's parameter order, so keep the two in step when adding a
     * callback.
     */
    fun createRtcEventHandler(
        onSetupRemoteVideo: (Int) -> Unit,
        onRemoteUserLeft: (Int, Int) -> Unit,
        onLeaveChannel: (IRtcEngineEventHandler.RtcStats?) -> Unit,
        onRejoinSuccess: (Int, Int) -> Unit,
        onNetworkQualityStatus: (Int, Int) -> Unit,
        onRemoteVideoChangedStatus: (Int, Int) -> Unit
    ): IRtcEngineEventHandler {
        return AgoraEventHandler(
            onRemoteUserLeft,
            onLeaveChannel,
            this,
            onNetworkQualityStatus,
            onRejoinSuccess,
            onSetupRemoteVideo,
            onRemoteVideoChangedStatus
        )
    }

    /**
     * Builds currentProduct from productItem. With no variants it copies the product's own fields;
     * otherwise it uses the first variant whose title equals optionTitle. It reports the price
     * text through onDisplayPrice and a seven-flag button state through
     * onShowButtonWithReservation, then returns currentProduct. An exception is recorded and the
     * partly filled product is returned.
     */
    fun createCartProduct(    /*Convert Product details to cartProduct*/
        optionTitle: String,
        productItem: ProductItem,
        campaignId: String,
        isReservationEnable: Boolean,
        onUpdateProductImage: (String) -> Unit,
        onDisplayPrice: (String, String, String) -> Unit,
        onShowButtonWithReservation: (Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit
    ): CartProduct {
        try {
            currentProduct = CartProduct()
            currentProduct.name = productItem.title
            // A matching variant later overwrites this with its productId.
            currentProduct.productID = "" + productItem.id
            if (productItem.image != null) {
                currentProduct.imageUrl = productItem.image!!.src!!
            }
            currentProduct.vendor = productItem.vendor
            if (currentProduct.customAttributes == null) {
                currentProduct.customAttributes = JSONObject()
            }
            // An empty campaignId leaves campaign_id unset in customAttributes.
            if (campaignId.isNotEmpty()) {
                currentProduct.customAttributes?.put("campaign_id", campaignId)
            }
            // A null variants list throws here and is caught by the outer catch. The product then
            // comes back with only the common fields filled, and no price or button callback is
            // made.
            if (productItem.variants!!.isEmpty()) {
                currentProduct.optionString = productItem.optionString
                currentProduct.optionTitle = productItem.optionTitle
                currentProduct.sku = productItem.sku
                currentProduct.availableQuantity = productItem.availableQuantity
                currentProduct.quantity = 1
                currentProduct.barcode = productItem.barcode
                currentProduct.retailPrice = productItem.retailPrice!!.toFloat()
                currentProduct.sellingPrice = productItem.sellingPrice!!.toFloat()
                currentProduct.handle = productItem.handle
                val compareAtPrice = currentProduct.retailPrice!!
                val price = currentProduct.sellingPrice!!
                // No discount is shown when the compare-at price equals the selling price, is 0,
                // or is lower. In that case only the formatted selling price is sent, with empty
                // old-price and discount strings. Example: compare 30 and sell 40 shows only 40.
                if (compareAtPrice == price || compareAtPrice == 0f || compareAtPrice < price) {
                    onDisplayPrice(
                        CurrencyFormatter.getFormattedCurrency(price),
                        "",
                        ""
                    )
                } else {
                    // Example: compare 50 and sell 40 gives (50-40)/50*100 = 20 percent. The raw
                    // float goes to getFormattedDiscount.
                    val discount = (compareAtPrice - price) / compareAtPrice * 100
                    // Past the check above, compareAtPrice is above price and not 0, so this test
                    // fails only for a negative compareAtPrice. Example: compare -10 and sell -20
                    // gives -100, which sends the price alone.
                    if (discount > 0) {
                        onDisplayPrice(
                            CurrencyFormatter.getFormattedCurrency(price),
                            CurrencyFormatter.getFormattedCurrency(compareAtPrice),
                            CurrencyFormatter.getFormattedDiscount(
                                discount
                            )
                        )
                    } else {
                        onDisplayPrice(
                            CurrencyFormatter.getFormattedCurrency(
                                price
                            ), "", ""
                        )
                    }
                }
                // The flags are in this order: first add to cart, second out of stock, third
                // pre-order, fifth reservation. The fourth and seventh flags are set when no
                // variant matches, and the sixth is false in every call made here. Reservation
                // takes precedence, so with both switches on the fifth flag is sent even for an
                // item that is out of stock or on pre-order.
                val isReservationEnableValue: Int =
                    if (AppConfig.common_reservation_enable && isReservationEnable) 1 else 0
                if (isReservationEnableValue == 1) {
                    onShowButtonWithReservation(false, false, false, false, true, false, false)
                } else if (isReservationEnableValue == 0) {
                    // Pre-order is checked before stock, so a pre-order item with quantity 0 still
                    // gets the pre-order flag. A null availableQuantity throws at the stock check
                    // and is recorded by the outer catch, and then no button callback is made.
                    if (ProductAvailability.isPreOrder(currentProduct)) { /*display preorder*/
                        onShowButtonWithReservation(false, false, true, false, false, false, false)
                    } else if (currentProduct.availableQuantity!! <= 0) {     /*display outOfStock*/
                        onShowButtonWithReservation(false, true, false, false, false, false, false)
                    } else {     /*display add to cart*/
                        onShowButtonWithReservation(true, false, false, false, false, false, false)
                    }
                }
                return currentProduct
            }
            // On the variant path, the handle comes from the product and every other field comes
            // from the matching variant.
            currentProduct.handle = productItem.handle
            for (variant in productItem.variants!!) {
                // Titles are compared exactly, including case. A null variant or title throws, and
                // the outer catch ends the loop.
                if (optionTitle == variant!!.title!!) {
                    currentProduct.optionString = variant.id
                    currentProduct.productID = variant.productId
                    currentProduct.optionTitle = variant.title
                    currentProduct.sku = variant.sku
                    currentProduct.availableQuantity = variant.inventoryQuantity
                    currentProduct.quantity = 1
                    currentProduct.barcode = variant.barcode
                    currentProduct.setAdmin_graphql_api_id(variant.adminGraphqlId)
                    // The retail price is set only when the variant has a compare-at price.
                    // Otherwise the value that a new CartProduct holds remains.
                    variant?.compareAtPrice?.let { currentProduct.retailPrice = it.toFloat() }
                    currentProduct.sellingPrice = variant.price!!.toFloat()
                    try { /*------------Update image for the selected variant--------------*/
                        for (itm in productItem.images!!) {
                            try {
                                // Image IDs are matched as text: the image's id goes through
                                // toString before it is compared with imageId. Every matching
                                // image updates imageUrl, so with duplicates the last one wins. A
                                // match with a null src sets imageUrl to null without calling
                                // onUpdateProductImage.
                                if (itm!!.id.toString() == variant.imageId) {
                                    if (itm.src != null) {
                                        onUpdateProductImage(itm.src!!)
                                    }
                                    currentProduct.imageUrl = itm.src
                                }
                            } catch (ex: Exception) {
                                application.recordException(ex, true)
                            }
                        }
                    } catch (e: Exception) {
                        application.recordException(e, true)
                    }
                    try {
                        // A missing compare-at price counts as 0, which takes the no-discount
                        // branch.
                        val compareAtPrice =
                            if (variant.compareAtPrice != null) variant.compareAtPrice!!.toFloat() else 0f
                        val price = variant.price!!.toFloat()
                        if (compareAtPrice == price || compareAtPrice == 0f || compareAtPrice < price) {
                            onDisplayPrice(
                                CurrencyFormatter.getFormattedCurrency(price),
                                "",
                                ""
                            )
                        } else {
                            val discount =
                                (compareAtPrice - price) / compareAtPrice * 100
                            if (discount > 0) {
                                onDisplayPrice(
                                    CurrencyFormatter.getFormattedCurrency(
                                        price
                                    ),
                                    CurrencyFormatter.getFormattedCurrency(
                                        compareAtPrice
                                    ),
                                    CurrencyFormatter.getFormattedDiscount(discount)
                                )
                            } else {
                                onDisplayPrice(CurrencyFormatter.getFormattedCurrency(price), "", "")
                            }
                        }
                    } catch (e: Exception) {
                        application.recordException(e, true)
                    }
                    val isReservationEnableValue: Int =
                        if (AppConfig.common_reservation_enable && isReservationEnable) 1 else 0
                    if (isReservationEnableValue == 1) {
                        onShowButtonWithReservation(false, false, false, false, true, false, false)
                    } else if (isReservationEnableValue == 0) {
                        if (ProductAvailability.isPreOrder(currentProduct)) {
                            onShowButtonWithReservation(false, false, true, false, false, false, false)
                        } else if (currentProduct.availableQuantity!! <= 0) {
                            onShowButtonWithReservation(false, true, false, false, false, false, false)
                        } else {
                            onShowButtonWithReservation(true, false, false, false, false, false, false)
                        }
                    }
                    // Returns at the first matching variant, so later variants with the same title
                    // are ignored.
                    return currentProduct
                }
                // Runs for each non-matching variant that comes before the match, so the mismatch
                // state is sent once per skipped variant, and a later match then sends its own
                // state. With no match at all, the mismatch state is the last callback made. The
                // method then falls through and returns a product with only the common fields set.
                if (AppConfig.common_reservation_enable && isReservationEnable) {
                    onShowButtonWithReservation(false, false, false, false, false, false, true)
                } else {
                    onShowButtonWithReservation(false, false, false, true, false, false, false)
                }
            }
        } catch (e: Exception) {
            application.recordException(e, true)
        }
        return currentProduct
    }

    /**
     * Detaches each listener whose field is set from the query stored with it. The fields keep
     * their values afterwards. An exception stops the remaining removals and is only printed,
     * which leaves the later listeners attached.
     */
    fun removeAllListeners() {
        try {
            if (blockedUsersListener != null) {
                blockedUsersQuery!!.removeEventListener(blockedUsersListener!!)
            }
            if (apiVersionListener != null) {
                apiVersionQuery!!.removeEventListener(apiVersionListener!!)
            }
            if (productsListener != null) {
                productsQuery!!.removeEventListener(productsListener!!)
            }
            if (viewCountListener != null) {
                viewCountQuery!!.removeEventListener(viewCountListener!!)
            }
            if (chatCountListener != null) {
                chatCountQuery!!.removeEventListener(chatCountListener!!)
            }

            if (scrollChatListener != null) {
                scrollChatQuery!!.removeEventListener(scrollChatListener!!)
            }
            if (commentsListener != null) {
                commentsQuery!!.removeEventListener(commentsListener!!)
            }
            if (pinnedChatListener != null) {
                pinnedChatQuery!!.removeEventListener(pinnedChatListener!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes only this user's entry under the real-time viewers node. The entry is keyed by the
     * current user's ID passed through StringUtils.toFirebaseKey, the same key addRealTimeViewer
     * writes. The entry under the viewers node stays.
     */
    fun removeRealTimeViewer(channelId: String){
        try {
            val reference = database.reference
            reference.child(AppConstants.LIVE_VIDEO_CHATS).child(
                AppConstants.APP_ID
            ).child(channelId).child(
                AppConstants.REAL_TIME_VIEWERS
            ).child(StringUtils.toFirebaseKey(SessionManager.getCurrentUser().id))
                .removeValue()
        } catch (e: java.lang.Exception) {
            application.recordException(e, true)
        }
    }

    /**
     * push adds a child with a generated key that sorts after the keys pushed earlier. The message
     * therefore appears at the end of the 15-message window that listenToChatMessages watches, and
     * it raises the chat count.
     */
    fun sendChatMessage(channelId: String, videoChat: VideoChatMessage) {
        try {
            database.reference.child("live_video_chats").child(AppConstants.APP_ID)
                .child(channelId).child(
                    "comments"
                ).push().setValue(
                    videoChat
                )
        } catch (e: Exception) {
            application.recordException(e, true)
        }
    }

    /**
     * Writes two records under the same user key. The viewers node gets ViewerDetails with name,
     * email, app version, platform, device name and OS release. The real-time viewers node gets a
     * RealTimeViewer with only the email and name. setValue replaces any earlier record at that
     * key, so rejoining adds no second child to either count.
     */
    fun addRealTimeViewer(channelId: String){
        try {
            val reference = database.reference
            val name = SessionManager.getCurrentUser().name
            val email = SessionManager.getCurrentUser().email
            val appVersion = AppConstants.VAJRO_VERSION
            val deviceName: String = DeviceInfoUtils.deviceName()
            val deviceVersion = Build.VERSION.RELEASE
            val platform = "Android"
            val value = ViewerDetails(
                name, email, appVersion, platform, deviceName, deviceVersion
            )
            reference.child(AppConstants.LIVE_VIDEO_CHATS).child(AppConstants.APP_ID)
                .child(channelId).child(AppConstants.VIEWERS)
                .child(StringUtils.toFirebaseKey(SessionManager.getCurrentUser().id))
                .setValue(value)
            val realTimeViewer = RealTimeViewer()
            realTimeViewer.email = SessionManager.getCurrentUser().email
            realTimeViewer.name = SessionManager.getCurrentUser().name
            reference.child(AppConstants.LIVE_VIDEO_CHATS).child(AppConstants.APP_ID)
                .child(channelId).child(AppConstants.REAL_TIME_VIEWERS)
                .child(StringUtils.toFirebaseKey(SessionManager.getCurrentUser().id))
                .setValue(realTimeViewer)
        } catch (e: java.lang.Exception) {
            application.recordException(e, true)
        }
    }

    /**
     * The path nests type, product ID, the variants node, variant ID and user ID, so each user has
     * one record per variant. ADD_TO_CART stores the user's details there, and any other action
     * deletes the record. A removal must therefore use the same type, product, variant and user as
     * the add.
     */
    fun trackCartAction(trackObject: CartTrackingEvent, channelId: String, action: String) {
        val databaseReference =
            rootReference.child(AppConstants.LIVE_VIDEO_INFO).child(AppConstants.APP_ID)
                .child(channelId)
                .child(AppConstants.WITHOUT_CART_HOLD).child(trackObject.type)
                .child(trackObject.productId)
                .child(AppConstants.VARIANTS).child(trackObject.variantId)
                .child(trackObject.userId)
        if (action == AppConstants.ADD_TO_CART) {
            databaseReference.setValue(
                trackObject.userDet
            )
        } else {
            databaseReference.removeValue()
        }
    }

    /**
     * Merges live stock and prices into product in place and returns the same object. With
     * variants, each variant is compared with every Firebase variant by ID, ignoring case, with a
     * null ID counting as empty. Without variants, product.optionString is matched instead. An
     * exception is recorded and the product comes back partly updated.
     */
    fun applyFirebaseVariants(
        product: ProductItem,
        firebaseVariants: ArrayList<FirebaseVariant>
    ): ProductItem {
        try {
            if (product.variants!!.isNotEmpty()) {
                for (variant in product.variants!!) {
                    for (firebaseVariant in firebaseVariants) {
                        if (StringUtils.nullToEmpty(variant?.id).equals(
                                StringUtils.nullToEmpty(firebaseVariant.id
                                ), true)
                        ) {
                            if (variant?.inventoryManagement != null) {
                                // Stock rule for a matched variant: a null inventoryManagement, or
                                // shopify with a policy containing continue, gets
                                // MAX_CART_QUANTITY whatever Firebase says. Any other case takes
                                // inventory_quantity, so shopify with another policy and a
                                // Firebase value of 4 gives 4. Unlike fetchAudienceLiveVideo, the
                                // continue case here overrides even a positive quantity.
                                variant.inventoryQuantity = if (variant.inventoryManagement.contains("shopify") &&
                                    variant.inventoryPolicy.contains("continue")
                                ) AppConstants.MAX_CART_QUANTITY else firebaseVariant.inventory_quantity.toInt()
                            } else if (variant != null) {
                                variant.inventoryQuantity = AppConstants.MAX_CART_QUANTITY
                            }
                            // Prices are copied as text even when the Firebase variant had no
                            // price child, in which case they become the text null. A missing
                            // compare_at_price arrives as "0".
                            variant?.price = firebaseVariant.price
                            variant?.compareAtPrice = firebaseVariant.compare_at_price
                        }
                    }
                }
            } else {
                // For a product without variants, stock and prices come from any Firebase variant
                // whose ID equals optionString, and with several matches the last one wins. No
                // MAX_CART_QUANTITY rule applies on this path.
                for (i in firebaseVariants.indices) {
                    if (StringUtils.nullToEmpty(product.optionString).equals(
                            StringUtils.nullToEmpty(firebaseVariants[i].id
                            ), true)
                    ) {
                        product.availableQuantity = firebaseVariants[i].inventory_quantity.toInt()
                        product.sellingPrice = firebaseVariants[i].price
                        product.retailPrice = firebaseVariants[i].compare_at_price
                    }
                }
            }
        } catch (e: Exception) {
            application.recordException(e, true)
        }
        return product
    }

    /**
     * Listens to this channel's products node. On each change, ProductsListener merges the data
     * into productsItem in place through applyFirebaseVariants, then passes that same list to
     * onUpdateProduct. The caller's list is changed directly.
     */
    fun observeLiveProducts(channelId: String, productsItem: MutableList<ProductItem?>, onUpdateProduct: (List<ProductItem?>)-> Unit){
        productsQuery = database.reference.child(
            "live_video_info"
        ).child(AppConstants.APP_ID).child(channelId).child(
            "products"
        )
        productsListener =productsQuery!!.addValueEventListener(ProductsListener(productsItem, this, onUpdateProduct))
    }

    class ChatCountListener(private val onChatCount: (Int) -> Unit) : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            try {
                // Each direct child is one comment, and a missing or empty node gives 0.
                onChatCount(dataSnapshot.children.count())
            } catch (e: Exception) {
                application.recordException(e, true)
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {}
    }

    class ViewCountListener(private val onViewCounts: (String) -> Unit) : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // The count goes out as text, and a missing node gives "0".
            onViewCounts("" + dataSnapshot.childrenCount)
        }

        override fun onCancelled(databaseError: DatabaseError) {}
    }

    /**
     * Each entry under email_id is searched one level deeper, so blocked emails are expected as
     * the values of grandchildren. An email stored directly as a child's value has no children and
     * never matches.
     */
    class BlockedUserListener(private val onBlockUserMail: (Boolean) -> Unit) : ChildEventListener {
        override fun onCancelled(error: DatabaseError) {

        }

        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            try {
                for (childDataSnapshot in snapshot.children) {
                    val user = childDataSnapshot.value!!
                    // Compares the stored value with the email string, so only exact,
                    // case-sensitive text matches. onBlockUserMail(true) fires once for each
                    // matching grandchild.
                    if (user == SessionManager.getCurrentUser().email) {
                        onBlockUserMail(true)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /**
         * A changed entry produces no callback, so editing an email in place neither blocks nor
         * unblocks until the entry is added or removed.
         */
        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {

        }

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {

        }

        override fun onChildRemoved(snapshot: DataSnapshot) {
            try {
                for (childDataSnapshot in snapshot.children) {
                    val user = childDataSnapshot.value!!
                    if (user == SessionManager.getCurrentUser().email) {
                        // Reports false when an entry holding the user's email is removed, even if
                        // another entry still holds the same email.
                        onBlockUserMail(false)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Turns Agora engine events into the callbacks given to createRtcEventHandler and, when
     * agoraStats is enabled, into per-uid stats entries. Connection and video-state callbacks fire
     * whether or not stats are enabled.
     */
    class AgoraEventHandler(
        private val onRemoteUserLeft: (Int, Int) -> Unit,
        private val onLeaveChannel: (IRtcEngineEventHandler.RtcStats?) -> Unit,
        private val viewModel: AudienceLiveVideoViewModel,
        private val onNetworkQualityStatus: (Int, Int) -> Unit,
        private val onRejoinSuccess: (Int, Int) -> Unit,
        private val onSetupRemoteVideo: (Int) -> Unit,
        private val onRemoteVideoChangedStatus: (Int, Int) -> Unit
    ) : IRtcEngineEventHandler() {
        /**Forwards the call statistics reported when leaving the channel. */
        override fun onLeaveChannel(stats: RtcStats) {
            onLeaveChannel.invoke(stats);
        }

        /**Receive the network quality report callbacks for the designated remote */
        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            // Forwarded before the enabled check, so the screen gets quality levels even with
            // stats off. The store then maps the raw levels through toQualityValue before they are
            // written.
            onNetworkQualityStatus(txQuality, rxQuality);
            if (!viewModel.agoraStats.isEnabled()) return
            val stats = viewModel.agoraStats.statsFor(uid)

            stats.setTxQuality(viewModel.agoraStats.toQualityValue(txQuality))
            stats.setRxQuality(viewModel.agoraStats.toQualityValue(rxQuality))
        }

        /**Client rejoined the channel */
        override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            onRejoinSuccess(uid, elapsed);
        }

        /**Gets the quality of the remote audio.*/
        override fun onRemoteAudioStats(stats: RemoteAudioStats) {
            if (!viewModel.agoraStats.isEnabled()) return
            // The cast throws if statsFor returns a local stats entry for this uid.
            val statsFor = viewModel.agoraStats.statsFor(stats.uid) as RemoteAgoraStats

            statsFor.setNetworkTransportDelay(stats.networkTransportDelay)
            statsFor.setJitterBufferDelay(stats.jitterBufferDelay)
            statsFor.setAudioLossRate(stats.audioLossRate)
            statsFor.setQuality(viewModel.agoraStats.toQualityValue(stats.quality))
        }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
            // onSetupRemoteVideo runs each time a starting or playing state is reported, so setup
            // must tolerate repeated calls for the same uid. Every state change is then forwarded
            // with its reason.
            if (state == Constants.REMOTE_VIDEO_STATE_STARTING || state == Constants.REMOTE_VIDEO_STATE_PLAYING) {
                onSetupRemoteVideo(uid);
            }
            onRemoteVideoChangedStatus(state, reason);

        }

        /**Gets the quality of the remote video. */
        override fun onRemoteVideoStats(stats: RemoteVideoStats) {
            if (!viewModel.agoraStats.isEnabled()) return

            // Writes the resolution, the renderer output frame rate and the delay into the same
            // remote entry that the audio stats fill.
            val statsFor = viewModel.agoraStats.statsFor(stats.uid) as RemoteAgoraStats
            statsFor.setWidth(stats.width)
            statsFor.setHeight(stats.height)
            statsFor.setFrameRate(stats.rendererOutputFrameRate)
            statsFor.setDelay(stats.delay)
        }


        /**Provides the current call statistics of the local user. */
        override fun onRtcStats(stats: RtcStats) {
            if (!viewModel.agoraStats.isEnabled()) return
            (viewModel.agoraStats.statsFor(0) as LocalAgoraStats).apply {
                setLastMileDelay(stats.lastmileDelay)
                setTxVideoBitrate(stats.txVideoKBitRate)
                setRxVideoBitrate(stats.rxVideoKBitRate)
                setTxAudioBitrate(stats.txAudioKBitRate)
                setRxAudioBitrate(stats.rxAudioKBitRate)
                setCpuUsage(stats.cpuTotalUsage)
                setCpuAppUsage(stats.cpuAppUsage)
                setTxPacketLossRate(stats.txPacketLossRate)
                setRxPacketLossRate(stats.rxPacketLossRate)
            }
        }


        /**User is offline */
        override fun onUserOffline(uid: Int, reason: Int) {
            // Forwards the uid and the offline reason. This handler doesn't remove that uid's
            // stats entry.
            onRemoteUserLeft(uid, reason);
        }

    }


    /**
     * Parses the products snapshot into FirebaseProduct objects. Then, for each slot in
     * productsItem, it applies every Firebase product whose id equals the item's id, ignoring
     * case, and replaces the slot with the result.
     */
    class ProductsListener(private val productsItem: MutableList<ProductItem?>, private val viewModel: AudienceLiveVideoViewModel, private val onUpdateProduct: (List<ProductItem?>)-> Unit) : ValueEventListener {
        override fun onCancelled(databaseError: DatabaseError) {

        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            try {
                val firebaseProducts = ArrayList<FirebaseProduct>()
                for (productSnapshot in dataSnapshot.children) {
                    val firebaseVariants = ArrayList<FirebaseVariant>()
                    val firebaseProduct = FirebaseProduct()
                    firebaseProduct.id = productSnapshot.child("id").value.toString()
                    for (variantSnapshot in productSnapshot.child("variants").children) {
                        val firebaseVariant = FirebaseVariant()
                        // A failure while reading one variant is recorded. The variant is still
                        // added with the fields set before the failure, so applyFirebaseVariants
                        // may see defaults.
                        try {
                            // compare_at_price may be missing; default to "0"
                            firebaseVariant.compare_at_price = if (variantSnapshot.hasChild("compare_at_price") ) variantSnapshot.child(
                                "compare_at_price"
                            ).value.toString() else "0"
                            // Values are read as text through toString, so a missing child yields
                            // the text null.
                            firebaseVariant.id = variantSnapshot.child("id").value.toString()
                            firebaseVariant.inventory_quantity = variantSnapshot.child(
                                "inventory_quantity"
                            ).value.toString()
                            firebaseVariant.price = variantSnapshot.child("price").value.toString()
                        } catch (e: Exception) {
                            application.recordException(e, true)
                        }
                        firebaseVariants.add(firebaseVariant)
                    }
                    firebaseProduct.firebaseVariants = firebaseVariants
                    firebaseProducts.add(firebaseProduct)
                }
                // A null entry in productsItem throws at the non-null assertion, and the catch
                // ends the whole update, so onUpdateProduct is not called for that change.
                for (i in productsItem.indices) {
                    for (firebaseProduct in firebaseProducts) {
                        if (firebaseProduct.id.equals(
                                productsItem[i]!!.id.toString(), true
                            )
                        ) {
                            productsItem[i] = viewModel.applyFirebaseVariants(
                                productsItem[i]!!,
                                firebaseProduct.firebaseVariants
                            )
                        }
                    }
                }
                // Passes the same mutated list, not a copy.
                onUpdateProduct.invoke(productsItem)
            } catch (e: Exception) {
                application.recordException(e, true)
            }
        }
    }
}
