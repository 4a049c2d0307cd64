/*
 * Holds a party member's name and database id; id simply returns databaseId.
 */
package app.party

data class PartyMember(
    val name: String,
    val databaseId: String,
) {
    val id: String get() = databaseId
}
