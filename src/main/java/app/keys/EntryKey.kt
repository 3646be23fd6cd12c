/*
 * Key whose equality compares owner, nullable name and index together.
 */
package app.keys

data class EntryKey(
    val owner: KeyOwner,
    val name: String?,
    val index: Int,
) : Key()
