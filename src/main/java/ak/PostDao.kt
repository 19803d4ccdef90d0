package ak

import androidx.room.Dao

/**
 * DAO of PostDatabase (table recipient). Nothing reads or writes the database yet, so it declares
 * no queries yet.
 */
@Dao
interface PostDao
