package ixvelio.app.valvotec.error

/** A purchase the store refused or could not start. */
class PurchaseFailedException(message: String) : Exception(message)
