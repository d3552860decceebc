package app.localization

/**
 * Localization keys for the rewards page; the last two are private and unused here.
 */
object GrowaveRewardsStrings {

    // REDEEM ALERT MESSAGE
    val redeemRewardAlertKey = "growave_rewards_page_alert_msg_redeem_reward"

    // COPY BUTTON TITLE
    val copyButtonKey = "growave_rewards_page_button_copy"

    // COPIED BUTTON TITLE
    val copiedButtonKey = "growave_rewards_page_button_copied"

    // EARN BUTTON TITLE
    val earnButtonKey = "growave_rewards_page_button_earn"

    // EARN POINTS BUTTON TITLE
    val earnPointsButtonKey = "growave_rewards_page_button_earn_points"

    // REWARDS BUTTON TITLE
    val rewardsButtonKey = "growave_rewards_page_button_get_rewards"

    // REDEEM BUTTON TITLE
    val redeemButtonKey = "growave_rewards_page_button_redeem"

    // EARN MORE TEXT
    val earnMoreKey = "growave_rewards_page_label_earn_more"

    // FREE SHIPPING TEXT
    val freeShippingKey = "growave_rewards_page_label_get_free_shipping"

    // REDEEM CURRENCY TEXT
    val rewardCurrencyKey = "growave_rewards_page_label_get_reward_currency"

    // REDEEM PERCENTAGE TEXT
    val rewardPercentageKey = "growave_rewards_page_label_get_reward_percentage"

    // POINTS TEXT
    val pointsKey = "growave_rewards_page_label_points"

    // REDEEM FOR TEXT
    val redeemForKey = "growave_rewards_page_label_redeem_for"

    // YOUR BALANCE TEXT
    val yourBalanceKey = "growave_rewards_page_label_your_balance"

    // EARN POINTS PAGE TITLE
    private val earnPointsPageTitleKey = "growave_rewards_earnpoints_page_title"

    // EARN POINTS PAGE DESCRIPTION
    private val earnPointsDescriptionKey = "growave_rewards_earpoints_page_description"
}
