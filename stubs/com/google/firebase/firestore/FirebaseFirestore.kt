// Stand-in for Cloud Firestore (a server; not served here): a small working in-memory store with
// the members that FirebaseManager calls. Results are real play-services Tasks, already complete;
// snapshot listeners fire on registration and after each change, on the writer's thread.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.UUID

class FirebaseFirestore private constructor() {
    internal val docs = mutableMapOf<String, Map<String, Any>>()
    private val listeners = mutableMapOf<String, MutableList<EventListener<DocumentSnapshot>>>()

    fun collection(path: String) = CollectionReference(this, path)

    internal fun snapshot(path: String) = DocumentSnapshot(path.substringAfterLast('/'), synchronized(this) { docs[path] })

    /** Replaces the document, or with merge adds the fields to an existing one; false when there is none to merge into. */
    internal fun write(path: String, data: Map<String, Any>, merge: Boolean): Boolean {
        val toNotify = synchronized(this) {
            val old = docs[path]
            if (merge && old == null) return false
            // As on the server, whole numbers are stored as 64-bit integers.
            docs[path] = (if (merge) old.orEmpty() + data else data).mapValues { (_, v) -> if (v is Int) v.toLong() else v }
            listeners[path].orEmpty().toList()
        }
        val snap = snapshot(path)
        toNotify.forEach { it.onEvent(snap, null) }
        return true
    }

    internal fun listen(path: String, listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        synchronized(this) { listeners.getOrPut(path) { mutableListOf() }.add(listener) }
        listener.onEvent(snapshot(path), null)
        return ListenerRegistration { synchronized(this) { listeners[path]?.remove(listener) } }
    }

    companion object {
        private val instance = FirebaseFirestore()
        @JvmStatic fun getInstance() = instance
    }
}

class CollectionReference internal constructor(private val db: FirebaseFirestore, private val path: String) {
    fun document(id: String) = DocumentReference(db, "$path/$id")

    fun add(data: Map<String, Any>): Task<DocumentReference> {
        val id = UUID.randomUUID().toString().replace("-", "").take(20)
        db.write("$path/$id", data, merge = false)
        return Tasks.forResult(document(id))
    }
}

class DocumentReference internal constructor(private val db: FirebaseFirestore, private val path: String) {
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(db.snapshot(path))

    fun set(data: Map<String, Any>): Task<Void> {
        db.write(path, data, merge = false)
        return Tasks.forResult(null)
    }

    /** Sets one or more fields, given as field, value, field, value...; fails on a missing document. */
    fun update(field: String, value: Any, vararg moreFieldsAndValues: Any): Task<Void> {
        val fields = mapOf(field to value) + moreFieldsAndValues.toList().chunked(2).associate { (f, v) -> f as String to v }
        return if (db.write(path, fields, merge = true)) Tasks.forResult(null)
        else Tasks.forException(FirebaseFirestoreException("NOT_FOUND: No document to update: $path"))
    }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>) = db.listen(path, listener)
}

class DocumentSnapshot internal constructor(val id: String, val data: Map<String, Any>?) {
    fun exists() = data != null
    fun getString(field: String) = data?.get(field) as String?
    fun getBoolean(field: String) = data?.get(field) as Boolean?
    fun getLong(field: String) = (data?.get(field) as Number?)?.toLong()
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String) : FirebaseException(message)
