package ak;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of PostDao, built by PostDatabase_Impl.getDao.
 */
public final class PriceCalculatorRepository implements PostDao {
    private final RoomDatabase __db;

    public PriceCalculatorRepository(RoomDatabase __db) {
        this.__db = __db;
    }
}
