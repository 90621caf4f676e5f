package unnamed

/** The api of the store-app payment module, as its Pigeon channels take it. */
interface PaymentSetupListener
