/*
 * Holds a contact's name, string ID and optional photo ID.
 */
package com.dorvito.guin.mobile.zte.ringtonemaker.Models

class Contacts(var mName: String, var mContactId: String, var mPhotoID: Int?)
