/*
 * Room data access for the languages, documents, mypref, subscriptions and privacy tables.
 * LiveData queries emit again whenever their table changes. Suspend methods must be called from a
 * coroutine. The two non-suspend seed inserts block the calling thread, so VoiceDatabase runs them
 * on a background executor.
 */
package com.branolix.voicetrans.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.branolix.voicetrans.domain.model.DocumentModel
import com.branolix.voicetrans.domain.model.LanguageModel
import com.branolix.voicetrans.domain.model.MyPrefModel
import com.branolix.voicetrans.domain.model.PrivacyInfo
import com.branolix.voicetrans.domain.model.Subscription

@Dao
interface VoiceDao {
    @Query("SELECT * FROM languages")
    fun fetchLangs(): LiveData<List<LanguageModel>>

    @Query("SELECT * FROM documents order by id desc")
    fun fetchDocuments(): LiveData<List<DocumentModel>>

    @Query("SELECT * FROM mypref order by name ASC")
    fun fetchAllPrefs(): LiveData<List<MyPrefModel>>

    /**
     * Returns null when no row has counter 0; if several do, Room returns the first row read.
     */
    @Query("SELECT * FROM mypref where counter = 0")
    suspend fun fetchOnePref(): MyPrefModel?

    @Query("SELECT * FROM mypref where code = :code")
    suspend fun queryOnePref(code: String): MyPrefModel?

    @Query("DELETE FROM documents WHERE id IN (:id_list)")
    suspend fun deleteDocuments(id_list: List<Int>)

    /**
     * Deletes rows from the mypref table whose id is in the list; an empty list deletes nothing.
     */
    @Query("DELETE FROM mypref WHERE id IN (:id_list)")
    suspend fun deleteSecrets(id_list: List<Int>)


    /**
     * Selects rows whose payed column is 0, the same set that deleteUnpaidSubscriptions removes.
     */
    @Query("select * from subscriptions where payed = 0")
    suspend fun fetchUnpaidSubscriptions(): List<Subscription>

    @Query("delete from subscriptions where payed = 0")
    suspend fun deleteUnpaidSubscriptions()

    @Query("delete from languages")
    suspend fun deleteLanguagesAll()

    @Query("SELECT * FROM privacy where version = :version")
    suspend fun findPrivacy(version: Int): PrivacyInfo?

    @Query("SELECT * FROM subscriptions where orderNo = :id")
    suspend fun fetchOneSubscription(id: String): Subscription?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun seedLanguages(langs: List<LanguageModel>)

    /**
     * REPLACE, here and on the inserts below, deletes any row with the same primary key and
     * inserts the new one, so seeding again overwrites instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun seedMyPref(secret: MyPrefModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addLanguage(lang: LanguageModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addPrivacy(privacyInfo: PrivacyInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun createDocument(doc: DocumentModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addSecret(secret: MyPrefModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addSubscription(subscription: Subscription)

    /**
     * Delete and Update match rows by primary key only; a key with no matching row changes
     * nothing.
     */
    @Delete()
    suspend fun deleteLanguage(lang: LanguageModel)

    @Update()
    suspend fun updateDocument(doc: DocumentModel)

    @Update()
    suspend fun updateMyPref(pref: MyPrefModel)
}
