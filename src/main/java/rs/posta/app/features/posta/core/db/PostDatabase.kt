/*
 * Declares a Room database whose only accessor returns the PostDao.
 */
package rs.posta.app.features.posta.core.db

import ak.PostDao
import androidx.room.RoomDatabase

abstract class PostDatabase : RoomDatabase() {
    abstract fun getDao(): PostDao
}
