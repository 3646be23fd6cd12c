package topup.threedsecure

/**
 * The input required to launch a [ThreeDeeSecureContract]
 */
data class ThreeDeeSecureArgs(val clientSecret: String)
