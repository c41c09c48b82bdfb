/*
 * Builds and displays a single contact screen list: the own-transfer row, an optional divider, a
 * header for frequent contacts, the frequent contacts, a header for all contacts, and then those
 * contacts. updateItems assembles the flat items list and splits it across one delegate per row
 * kind. keyAt then tells each position which kind it holds. Only updateItems writes the items list
 * and the delegates' data, and it does so after the UI-thread check.
 */
package app.transfer.contacts.adapter

import app.common.binder.EnumBinderAdapter
import app.config.ModuleMarker
import app.transfer.contactmodel.ContactItem
import app.transfer.contactmodel.ContactListHeaderModel
import app.transfer.contactmodel.EmptyContactItem
import app.transfer.contactmodel.PhoneContactModel
import viewutil.checkUiThread
import app.config.StringResources

class ContactsAdapter(private val source: ModuleMarker) : EnumBinderAdapter<ContactsAdapter.ItemType>() {
    enum class ItemType {
        OWN_TRANSFER,
        CONTACT_LIST_HEADER,
        FREQUENT_CONTACT,
        CONTACTS_DIVIDER,
        CONTACT
    }

    private var items: List<ContactItem> = listOf()
    val ownTransferDelegate             = OwnTransferDelegate(this)
    private val headerDelegate          = ContactsHeaderDelegate(this)
    private val dividerDelegate         = ContactsDividerDelegate(this)
    val contactDelegate                 = ContactsPhoneDelegate(this)

    init {
        registerBinder(ItemType.OWN_TRANSFER, ownTransferDelegate)
        registerBinder(ItemType.CONTACT_LIST_HEADER, headerDelegate)
        registerBinder(ItemType.CONTACTS_DIVIDER, dividerDelegate)
        registerBinder(ItemType.CONTACT, contactDelegate)
    }

    //region public

    fun updateItems(ownTransfer        : PhoneContactModel?,
                    frequentContactList: List<PhoneContactModel>,
                    contactList        : List<PhoneContactModel>) {
        // Example: an own transfer, 2 frequent contacts and 3 contacts give 9 items in this order:
        // own, divider, header, f1, f2, header, c1, c2, c3. keyAt maps position 0 to OWN_TRANSFER,
        // 1 to CONTACTS_DIVIDER and 2 to CONTACT_LIST_HEADER.
        val itemList = mutableListOf<ContactItem>()
        //add own transfer
        ownTransfer?.let { itemList.add(it) }
        //add divider after own transfer
        if (ownTransfer != null && (frequentContactList.isNotEmpty() || contactList.isNotEmpty())) {
            // The divider is added only when the own row has something below it. A lone own
            // transfer produces a single item.
            itemList.add(EmptyContactItem)
        }
        //add frequent contacts
        if (frequentContactList.isNotEmpty()) {
            itemList.add(ContactListHeaderModel((source as StringResources).frequentContactsTitle))
            itemList.addAll(frequentContactList)
        }
        //add contacts
        if (contactList.isNotEmpty()) {
            itemList.add(ContactListHeaderModel((source as StringResources).contactsTitle))
            itemList.addAll(contactList)
        }
        // The list is built before this check, so only the swap of items and the delegate updates
        // that follow are tied to the UI thread.
        checkUiThread()
        items = itemList

        // The own row is the first item with ownPhone == true. An item with a null ownPhone goes
        // into contacts.
        ownTransferDelegate.model = items.mapNotNull { it as? PhoneContactModel }.find { it.ownPhone == true }

        headerDelegate.items = items.mapNotNull { it as? ContactListHeaderModel }

        dividerDelegate.model = items.mapNotNull { it as? EmptyContactItem }.singleOrNull()

        // Frequent contacts and ordinary contacts share the contact binder in list order. Both
        // headers go to the header binder.
        val contacts = items.mapNotNull { it as? PhoneContactModel }.filter { it.ownPhone != true }
        contactDelegate.items = contacts
        notifyDataSetChanged()
    }

    //endregion

    //region overridden

    override fun keyAt(position: Int): ItemType {
        // A position outside items throws from the list lookup. Any item of a type not listed
        // below throws IllegalStateException.
        val item = items[position]
        return when (item) {
            is ContactListHeaderModel -> ItemType.CONTACT_LIST_HEADER
            is EmptyContactItem -> ItemType.CONTACTS_DIVIDER
            is PhoneContactModel ->
                if (item.ownPhone == true) ItemType.OWN_TRANSFER else ItemType.CONTACT
            else -> throw IllegalStateException("Unknown contact type")
        }
    }

    // the view type is the ordinal of the item type
    override fun bindingKeyAt(position: Int): ItemType {
        return ItemType.values()[position]
    }

    //endregion
}
