/*
 * Lists the Braze environments, each with its own label and app id; host and sender id are the
 * same for every constant.
 */
package braze

enum class BrazeEnvironment(
    val label: String,
    val appId: String
) {

    Prod(
        label = "Example Android",
        appId = "YOUR_BRAZE_PROD_API_KEY"
    ),

    Test(
        label = "android_test",
        appId = "YOUR_BRAZE_TEST_API_KEY"
    ),

    ;

    val host = "sdk.iad-05.braze.com"
    val senderId = "YOUR_FCM_SENDER_ID"

}
