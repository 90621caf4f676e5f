package app.payment

/** Receives the store's payment connection result code. */
interface PaymentConnectionCallback : (Int) -> Unit
