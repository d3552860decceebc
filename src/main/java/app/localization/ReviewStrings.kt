/*
 * Maps review-related localization lookups to key strings: each public getter forwards to a
 * private constant, so changing a key means editing only the private field. Keys fall into two
 * groups, the add-review screen keys prefixed product_review_ and the review page keys prefixed
 * reviews_page_. Getters are evaluated on each access rather than stored, so they always return
 * whatever the private field holds.
 */
package app.localization

object ReviewStrings {

    //ADD REVIEW SCREEN
    val yourCommentKey get() = reviewYourCommentKey
    val emailKey get() = reviewEmailKey
    val nameKey get() = reviewNameKey
    val postButtonTitleKey get() = reviewPostButtonTitleKey
    /**
     * titleKey resolves to the add-review screen key product_review_title, distinct from
     * pageTitleKey, headerTitleKey and titleForReviewKey, which each resolve to separate
     * reviews_page_ keys.
     */
    val titleKey get() = reviewTitleKey

    //Write REVIEW Page
    val emailForReviewKey get() = reviewsPageEmailForReviewKey
    val enterCommentTextKey get() = reviewsPageEnterCommentTextKey
    val headerTitleKey get() = reviewsPageHeaderTitleKey
    val noMoreViewsKey get() = reviewsPageNoMoreViewsKey
    val chooseFromGalleryKey get() = reviewsPageChooseFromGalleryKey
    val takePhotoKey get() = reviewsPageTakePhotoKey
    val popupTitleKey get() = reviewsPagePopupTitleKey
    val totalCountKey get() = reviewsPageTotalCountKey
    val nameForReviewKey get() = reviewsPageNameForReviewKey
    val pageTitleKey get() = reviewsPageTitleKey
    /**
     * fieldsCantEmptyKey, ratingsCantEmptyKey and validEmailForReviewKey resolve to the keys for
     * the empty-fields, empty-ratings and invalid-email messages.
     */
    val fieldsCantEmptyKey get() = reviewsPageFieldsCantEmptyKey
    val titleForReviewKey get() = reviewsPageTitleForReviewKey
    val ratingsCantEmptyKey get() = reviewsPageRatingsCantEmptyKey
    val validEmailForReviewKey get() = reviewsPageValidEmailForReviewKey
    val titleMessageTextKey get() = reviewsPageTitleMessageTextKey

    //ADD REVIEW SCREEN
    private val reviewYourCommentKey = "product_review_your_comment"
    private val reviewNameKey = "product_review_name"
    private val reviewEmailKey = "product_review_email"
    private val reviewTitleKey = "product_review_title"
    private val reviewPostButtonTitleKey = "product_review_post_button_title"

    //Write REVIEW Page
    private val reviewsPageTitleKey = "reviews_page_title"
    private val reviewsPageNoMoreViewsKey = "reviews_page_label_no_more_views"
    private val reviewsPageWriteReviewDescriptionKey = "reviews_page_label_write_review_description"
    private val reviewsPageHeaderTitleKey = "reviews_page_label_header_title"
    private val reviewsPageTotalCountKey = "reviews_page_label_total_count"
    /**
     * These three keys share the reviews_page_label_popup_ prefix and are exposed as takePhotoKey,
     * chooseFromGalleryKey and popupTitleKey.
     */
    private val reviewsPageTakePhotoKey = "reviews_page_label_popup_take_photo"
    private val reviewsPageChooseFromGalleryKey = "reviews_page_label_popup_choose_from_gallery"
    private val reviewsPagePopupTitleKey = "reviews_page_label_popup_title"
    private val reviewsPageTitleMessageTextKey = "reviews_page_title_message_text"
    private val reviewsPageFieldsCantEmptyKey = "reviews_page_fields_cant_empty_text"
    private val reviewsPageRatingsCantEmptyKey = "reviews_page_ratings_cant_empty_text"
    private val reviewsPageTitleForReviewKey = "reviews_page_title_for_review"
    private val reviewsPageEmailForReviewKey = "reviews_page_email_for_review"
    private val reviewsPageNameForReviewKey = "reviews_page_name_for_review"
    private val reviewsPageValidEmailForReviewKey = "reviews_page_valid_email_for_review"
    private val reviewsPageEnterCommentTextKey = "reviews_page_enter_comment_text"
}
