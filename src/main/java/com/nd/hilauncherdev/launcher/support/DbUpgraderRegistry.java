/*
 * Process-wide holder for three DbUpgrader callbacks, one each for table creation, upgrade and
 * downgrade.
 */
package com.nd.hilauncherdev.launcher.support;

/**
 * 桌面数据库操作监听器注册
 *
 */
public class DbUpgraderRegistry {
    /**
     * Each slot holds at most one callback. Setting it again replaces the earlier one, and its
     * getter returns null until a callback is set.
     */
    private DbUpgrader createListener;
    private DbUpgrader upgradeListener;
    private DbUpgrader downgradeListener;

    private static DbUpgraderRegistry instance;

    private DbUpgraderRegistry(){
    }

    /**
     * Created lazily on first call and synchronized, so concurrent first calls share one instance;
     * the setters and getters are not synchronized.
     */
    public static synchronized DbUpgraderRegistry getInstance(){
        if(instance == null){
            instance = new DbUpgraderRegistry();
        }

        return instance;
    }

    /**
     * 注册数据库表创建监听器
     * @param createListener
     */
    public void setCreateListener(DbUpgrader createListener) {
        this.createListener = createListener;
    }

    /**
     * 获取注册的数据库表创建监听器
     * @return
     */
    public DbUpgrader getCreateListener() {
        return createListener;
    }

    /**
     * 注册数据库升级监听器
     * @param upgradeListener
     */
    public void setUpgradeListener(DbUpgrader upgradeListener) {
        this.upgradeListener = upgradeListener;
    }

    /**
     * 获取注册的数据库升级监听器
     * @return
     */
    public DbUpgrader getUpgradeListener() {
        return upgradeListener;
    }

    /**
     * 注册数据库降级监听器
     * @param downgradeListener
     */
    public void setDowngradeListener(DbUpgrader downgradeListener) {
        this.downgradeListener = downgradeListener;
    }

    /**
     * 获取注册的数据库降级监听器
     * @return
     */
    public DbUpgrader getDowngradeListener() {
        return downgradeListener;
    }
}
