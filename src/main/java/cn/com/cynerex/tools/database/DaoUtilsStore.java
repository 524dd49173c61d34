/*
 * Eagerly built singleton that gives the app one shared CommonDaoUtils for Advertisement rows,
 * created with an AdvertisementDao when the class loads.
 */
package cn.com.cynerex.tools.database;

import cn.com.cynerex.main.obj.Advertisement;

/**
 * Holds the table helpers of the app's entities.
 */
public class DaoUtilsStore {
    private static final DaoUtilsStore instance = new DaoUtilsStore();

    /**
     * Created once, so every caller shares this helper and its AdvertisementDao.
     */
    private final CommonDaoUtils<Advertisement> mAdvertisementUtils = new CommonDaoUtils<>(new AdvertisementDao());

    private DaoUtilsStore() {
    }

    public static DaoUtilsStore getInstance() {
        return instance;
    }

    public CommonDaoUtils<Advertisement> getAdvertisementUtils() {
        return mAdvertisementUtils;
    }
}
