package app.data

import androidx.room.Dao

/**
 * The DAO PlayDatabase registers for the USER_CONTENT_ITEM table (mylist.ListEntity). PlayDatabase
 * exposes no getter for it; PlayDatabase_Impl only asks ConverterSourceImpl for its provided type
 * converters.
 */
@Dao
interface ConverterSource
