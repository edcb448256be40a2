package handlers

/** Receives a request's result. */
interface ResultCallback
