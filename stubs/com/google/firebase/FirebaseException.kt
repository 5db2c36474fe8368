// Stand-in for com.google.firebase (not served here): the base exception of the Auth and
// Firestore stand-ins.
package com.google.firebase

open class FirebaseException(message: String) : Exception(message)
