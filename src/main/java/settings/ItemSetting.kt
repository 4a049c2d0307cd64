/*
 * A slot entry that holds an item id and is saved under the type name "Item".
 */
package settings

class ItemSetting(val itemId: String) : SettingEntry() {
    val typeName: String
        get() = "Item"
}
