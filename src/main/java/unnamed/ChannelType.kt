package unnamed

/** The app a build belongs to, named by the last part of its package name. */
enum class ChannelType {
    recharge,
    chargetreasure,
    chargewealth
}
