/*
 * Implements FsspDatabase for Room at schema version 1, backing four tables: history_header,
 * history_line (whose rows point at a header), subscription and appeal. createOpenHelper wires in
 * a RoomOpenHelper delegate that does three jobs: it creates the tables and indices on first open,
 * turns on foreign keys on every open and, before the database is used, checks the live schema
 * against the expected one table by table. The invalidation tracker watches the same four tables,
 * and the three DAO properties hand out implementations created lazily over this database.
 * clearAllTables empties everything in one transaction, off the main thread.
 */
package ru.selbedex.fssp.data.db.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.storage.AppealDao
import app.storage.HeaderQueries
import app.storage.HistoryDao
import app.storage.HistoryDaoImpl
import app.storage.PaymentDao
import app.storage.SubscriptionDaoImpl
import java.util.Arrays
import java.util.Collections

class FsspDatabase_Impl : FsspDatabase() {
  /**
   * Each DAO is built on first access of its property and then reused; Kotlin's default lazy is
   * synchronized, so concurrent first calls still make one instance.
   */
  private val _historyHeaderDao: Lazy<HistoryDaoImpl> = lazy {
    HistoryDaoImpl(this)
  }

  private val _subscriptionDao: Lazy<SubscriptionDaoImpl> = lazy {
    SubscriptionDaoImpl(this)
  }

  /**
   * Backs the appealDao property near the end of the class, created with this database like the
   * two DAOs above.
   */
  private val _appealDao: Lazy<AppealDao> = lazy {
    AppealDao(this)
  }

  /**
   * Change notifications cover exactly these four table names, with no shadow tables or views; a
   * new table that observers should see must be added to this list as well.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "history_header", "history_line",
        "subscription", "appeal")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(1) states schema version 1; the same hash string is written into room_master_table
    // in createAllTables, and the two literals must stay equal.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      // Runs only when the file has no tables yet; IF NOT EXISTS keeps each statement harmless if
      // a table or index is already there. Each column's type, NOT NULL and primary key must match
      // the TableInfo entries in onValidateSchema exactly, or validation fails on the next open.
      public override fun createAllTables(_db: SupportSQLiteDatabase) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_header` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `region_id` INTEGER NOT NULL, `region_name` TEXT, `last_name` TEXT, `first_name` TEXT, `patronymic` TEXT, `date_birth` TEXT, `juridical_name` TEXT, `juridical_address` TEXT, `ip_number` TEXT, `count_lines` INTEGER NOT NULL, `client_id` TEXT, `server_id` TEXT, `session_id` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `ext_id` TEXT)")
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_history_header_type` ON `history_header` (`type`)")
        // Its column order (type, region_id, first_name, last_name, patronymic, date_birth) is
        // part of the schema check and must appear the same way in onValidateSchema.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_history_header_type_region_id_first_name_last_name_patronymic_date_birth` ON `history_header` (`type`, `region_id`, `first_name`, `last_name`, `patronymic`, `date_birth`)")
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_history_header_type_region_id_juridical_name_juridical_address` ON `history_header` (`type`, `region_id`, `juridical_name`, `juridical_address`)")
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_history_header_type_ip_number` ON `history_header` (`type`, `ip_number`)")
        // history_line rows reference history_header.id; with foreign keys on, deleting a header
        // deletes its lines, while ON UPDATE NO ACTION adds no cascading when a header id changes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_line` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `header_id` INTEGER NOT NULL, `name` TEXT, `exe_production` TEXT, `details` TEXT, `subject` TEXT, `department` TEXT, `bailiff` TEXT, `ip_end` TEXT, `pay_list` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `ext_id` TEXT, FOREIGN KEY(`header_id`) REFERENCES `history_header`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The only unique index in the schema; it must be flagged true in the matching
        // TableInfo.Index in onValidateSchema.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_line_id_header_id` ON `history_line` (`id`, `header_id`)")
        // A non-unique index on header_id alone, separate from the unique (id, header_id) index
        // above.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_history_line_header_id` ON `history_line` (`header_id`)")
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscription` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscription_id` INTEGER NOT NULL, `history_header_id` INTEGER NOT NULL, `region` INTEGER NOT NULL, `region_id` INTEGER NOT NULL, `region_name` TEXT, `last_name` TEXT, `first_name` TEXT, `patronymic` TEXT, `date_birth` TEXT, `notification_count` INTEGER NOT NULL, `client_id` TEXT, `server_id` TEXT, `session_id` TEXT, `create_time` INTEGER NOT NULL, `ext_id` TEXT)")
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_subscription_subscription_id` ON `subscription` (`subscription_id`)")
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_subscription_history_header_id` ON `subscription` (`history_header_id`)")
        _db.execSQL("CREATE TABLE IF NOT EXISTS `appeal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appeal_id` INTEGER NOT NULL, `name` TEXT, `parent_id` INTEGER NOT NULL, `index_number` INTEGER NOT NULL, `html` TEXT, `icon_url` TEXT)")
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_appeal_appeal_id` ON `appeal` (`appeal_id`)")
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_appeal_parent_id` ON `appeal` (`parent_id`)")
        // Records the schema identity hash in a fixed row, replacing any earlier value; it must
        // match the hash passed to RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08ebf7272154892b293d49527852d338')")
      }

      // Used only by a destructive migration: drops the four tables, which createAllTables then
      // makes again.
      public override fun dropAllTables(_db: SupportSQLiteDatabase) {
        _db.execSQL("DROP TABLE IF EXISTS `history_header`")
        _db.execSQL("DROP TABLE IF EXISTS `history_line`")
        _db.execSQL("DROP TABLE IF EXISTS `subscription`")
        _db.execSQL("DROP TABLE IF EXISTS `appeal`")
        mCallbacks?.forEach { it.onDestructiveMigration(_db) }
      }

      // Called only for a newly created file, after createAllTables; it just forwards to the
      // callbacks registered on the database builder, if any.
      public override fun onCreate(_db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(_db) }
      }

      // Runs on every open: foreign keys are off by default in SQLite, so the ON DELETE CASCADE of
      // history_line works only after this pragma.
      public override fun onOpen(_db: SupportSQLiteDatabase) {
        // mDatabase is set before the tracker is initialised and before callbacks run, so both see
        // an open database with foreign keys already enforced.
        mDatabase = _db
        _db.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(_db)
        mCallbacks?.forEach { it.onOpen(_db) }
      }

      // Rebuilds the expected shape of each table and compares it with what TableInfo.read finds
      // in the file, in the order history_header, history_line, subscription, appeal. The first
      // mismatch returns false with an Expected/Found message naming the entity class, and a false
      // result makes opening the database fail.
      public override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Capacity 18 is the column count of history_header. Each Column starts with name, SQL
        // type, not-null flag and primary-key position (1 only for id, 0 elsewhere), then the
        // default value; for example region_id is INTEGER NOT NULL in the CREATE statement, hence
        // true here.
        val _columnsHistoryHeader: HashMap<String, TableInfo.Column> = HashMap(18)
        _columnsHistoryHeader.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsHistoryHeader.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("region_id", TableInfo.Column("region_id", "INTEGER", true, 0, null, 1))
        _columnsHistoryHeader.put("region_name", TableInfo.Column("region_name", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("last_name", TableInfo.Column("last_name", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("first_name", TableInfo.Column("first_name", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("patronymic", TableInfo.Column("patronymic", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("date_birth", TableInfo.Column("date_birth", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("juridical_name", TableInfo.Column("juridical_name", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("juridical_address", TableInfo.Column("juridical_address", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("ip_number", TableInfo.Column("ip_number", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("count_lines", TableInfo.Column("count_lines", "INTEGER", true, 0, null, 1))
        _columnsHistoryHeader.put("client_id", TableInfo.Column("client_id", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("server_id", TableInfo.Column("server_id", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("session_id", TableInfo.Column("session_id", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("create_time", TableInfo.Column("create_time", "INTEGER", true, 0, null, 1))
        _columnsHistoryHeader.put("update_time", TableInfo.Column("update_time", "INTEGER", true, 0, null, 1))
        _columnsHistoryHeader.put("ext_id", TableInfo.Column("ext_id", "TEXT", false, 0, null, 1))
        // No foreign keys and four plain indices, each listed ASC as in the CREATE INDEX
        // statements; names, column order and uniqueness all take part in the comparison.
        val _foreignKeysHistoryHeader: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesHistoryHeader: HashSet<TableInfo.Index> = HashSet(4)
        _indicesHistoryHeader.add(TableInfo.Index("index_history_header_type", false, Arrays.asList("type"), Arrays.asList("ASC")))
        _indicesHistoryHeader.add(TableInfo.Index("index_history_header_type_region_id_first_name_last_name_patronymic_date_birth", false, Arrays.asList("type", "region_id", "first_name", "last_name", "patronymic", "date_birth"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC")))
        _indicesHistoryHeader.add(TableInfo.Index("index_history_header_type_region_id_juridical_name_juridical_address", false, Arrays.asList("type", "region_id", "juridical_name", "juridical_address"), Arrays.asList("ASC", "ASC", "ASC", "ASC")))
        _indicesHistoryHeader.add(TableInfo.Index("index_history_header_type_ip_number", false, Arrays.asList("type", "ip_number"), Arrays.asList("ASC", "ASC")))
        val _infoHistoryHeader: TableInfo = TableInfo("history_header", _columnsHistoryHeader,
            _foreignKeysHistoryHeader, _indicesHistoryHeader)
        // TableInfo.read loads the table's actual columns, foreign keys and indices from the open
        // file; equals compares the whole description, so one changed column, flag or index name
        // is enough to fail.
        val _existingHistoryHeader: TableInfo = TableInfo.read(_db, "history_header")
        if (!_infoHistoryHeader.equals(_existingHistoryHeader)) {
          return RoomOpenHelper.ValidationResult(false, "history_header(ru.selbedex.fssp.data.entity.room.HistoryHeaderEntity).\n"
              + " Expected:\n" + _infoHistoryHeader + "\n" + " Found:\n" + _existingHistoryHeader)
        }
        val _columnsHistoryLine: HashMap<String, TableInfo.Column> = HashMap(13)
        _columnsHistoryLine.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsHistoryLine.put("header_id", TableInfo.Column("header_id", "INTEGER", true, 0, null, 1))
        _columnsHistoryLine.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsHistoryLine.put("exe_production", TableInfo.Column("exe_production", "TEXT", false, 0, null, 1))
        _columnsHistoryLine.put("details", TableInfo.Column("details", "TEXT", false, 0, null, 1))
        _columnsHistoryLine.put("subject", TableInfo.Column("subject", "TEXT", false, 0, null, 1))
        _columnsHistoryLine.put("department", TableInfo.Column("department", "TEXT", false, 0, null, 1))
        _columnsHistoryLine.put("bailiff", TableInfo.Column("bailiff", "TEXT", false, 0, null, 1))
        _columnsHistoryLine.put("ip_end", TableInfo.Column("ip_end", "TEXT", false, 0, null, 1))
        _columnsHistoryLine.put("pay_list", TableInfo.Column("pay_list", "TEXT", false, 0, null, 1))
        _columnsHistoryLine.put("create_time", TableInfo.Column("create_time", "INTEGER", true, 0, null, 1))
        _columnsHistoryLine.put("update_time", TableInfo.Column("update_time", "INTEGER", true, 0, null, 1))
        _columnsHistoryLine.put("ext_id", TableInfo.Column("ext_id", "TEXT", false, 0, null, 1))
        // The arguments are, in order, referenced table, on-delete action, on-update action, local
        // columns and referenced columns. So header_id refers to history_header.id with CASCADE on
        // delete and NO ACTION on update, matching the REFERENCES clause of the CREATE statement.
        val _foreignKeysHistoryLine: HashSet<TableInfo.ForeignKey> = HashSet(1)
        _foreignKeysHistoryLine.add(TableInfo.ForeignKey("history_header", "CASCADE", "NO ACTION",
            Arrays.asList("header_id"), Arrays.asList("id")))
        val _indicesHistoryLine: HashSet<TableInfo.Index> = HashSet(2)
        // true marks the index created with CREATE UNIQUE INDEX; every other index in this method
        // passes false.
        _indicesHistoryLine.add(TableInfo.Index("index_history_line_id_header_id", true, Arrays.asList("id", "header_id"), Arrays.asList("ASC", "ASC")))
        _indicesHistoryLine.add(TableInfo.Index("index_history_line_header_id", false, Arrays.asList("header_id"), Arrays.asList("ASC")))
        val _infoHistoryLine: TableInfo = TableInfo("history_line", _columnsHistoryLine,
            _foreignKeysHistoryLine, _indicesHistoryLine)
        val _existingHistoryLine: TableInfo = TableInfo.read(_db, "history_line")
        if (!_infoHistoryLine.equals(_existingHistoryLine)) {
          return RoomOpenHelper.ValidationResult(false, "history_line(ru.selbedex.fssp.data.entity.room.HistoryLineEntity).\n"
              + " Expected:\n" + _infoHistoryLine + "\n" + " Found:\n" + _existingHistoryLine)
        }
        // subscription has 16 columns and no foreign key, so history_header_id is a plain indexed
        // integer: deleting a header leaves its subscription rows in place.
        val _columnsSubscription: HashMap<String, TableInfo.Column> = HashMap(16)
        _columnsSubscription.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsSubscription.put("subscription_id", TableInfo.Column("subscription_id", "INTEGER", true, 0, null, 1))
        _columnsSubscription.put("history_header_id", TableInfo.Column("history_header_id", "INTEGER", true, 0, null, 1))
        _columnsSubscription.put("region", TableInfo.Column("region", "INTEGER", true, 0, null, 1))
        _columnsSubscription.put("region_id", TableInfo.Column("region_id", "INTEGER", true, 0, null, 1))
        _columnsSubscription.put("region_name", TableInfo.Column("region_name", "TEXT", false, 0, null, 1))
        _columnsSubscription.put("last_name", TableInfo.Column("last_name", "TEXT", false, 0, null, 1))
        _columnsSubscription.put("first_name", TableInfo.Column("first_name", "TEXT", false, 0, null, 1))
        _columnsSubscription.put("patronymic", TableInfo.Column("patronymic", "TEXT", false, 0, null, 1))
        _columnsSubscription.put("date_birth", TableInfo.Column("date_birth", "TEXT", false, 0, null, 1))
        _columnsSubscription.put("notification_count", TableInfo.Column("notification_count", "INTEGER", true, 0, null, 1))
        _columnsSubscription.put("client_id", TableInfo.Column("client_id", "TEXT", false, 0, null, 1))
        _columnsSubscription.put("server_id", TableInfo.Column("server_id", "TEXT", false, 0, null, 1))
        _columnsSubscription.put("session_id", TableInfo.Column("session_id", "TEXT", false, 0, null, 1))
        _columnsSubscription.put("create_time", TableInfo.Column("create_time", "INTEGER", true, 0, null, 1))
        _columnsSubscription.put("ext_id", TableInfo.Column("ext_id", "TEXT", false, 0, null, 1))
        val _foreignKeysSubscription: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesSubscription: HashSet<TableInfo.Index> = HashSet(2)
        _indicesSubscription.add(TableInfo.Index("index_subscription_subscription_id", false, Arrays.asList("subscription_id"), Arrays.asList("ASC")))
        _indicesSubscription.add(TableInfo.Index("index_subscription_history_header_id", false, Arrays.asList("history_header_id"), Arrays.asList("ASC")))
        val _infoSubscription: TableInfo = TableInfo("subscription", _columnsSubscription,
            _foreignKeysSubscription, _indicesSubscription)
        val _existingSubscription: TableInfo = TableInfo.read(_db, "subscription")
        if (!_infoSubscription.equals(_existingSubscription)) {
          return RoomOpenHelper.ValidationResult(false, "subscription(ru.selbedex.fssp.data.entity.room.SubscriptionEntity).\n"
              + " Expected:\n" + _infoSubscription + "\n" + " Found:\n" + _existingSubscription)
        }
        // appeal holds 7 columns; parent_id is an indexed integer with no foreign key to appeal_id
        // or id.
        val _columnsAppeal: HashMap<String, TableInfo.Column> = HashMap(7)
        _columnsAppeal.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsAppeal.put("appeal_id", TableInfo.Column("appeal_id", "INTEGER", true, 0, null, 1))
        _columnsAppeal.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsAppeal.put("parent_id", TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1))
        _columnsAppeal.put("index_number", TableInfo.Column("index_number", "INTEGER", true, 0, null, 1))
        _columnsAppeal.put("html", TableInfo.Column("html", "TEXT", false, 0, null, 1))
        _columnsAppeal.put("icon_url", TableInfo.Column("icon_url", "TEXT", false, 0, null, 1))
        val _foreignKeysAppeal: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesAppeal: HashSet<TableInfo.Index> = HashSet(2)
        _indicesAppeal.add(TableInfo.Index("index_appeal_appeal_id", false, Arrays.asList("appeal_id"), Arrays.asList("ASC")))
        _indicesAppeal.add(TableInfo.Index("index_appeal_parent_id", false, Arrays.asList("parent_id"), Arrays.asList("ASC")))
        val _infoAppeal: TableInfo = TableInfo("appeal", _columnsAppeal, _foreignKeysAppeal,
            _indicesAppeal)
        val _existingAppeal: TableInfo = TableInfo.read(_db, "appeal")
        if (!_infoAppeal.equals(_existingAppeal)) {
          return RoomOpenHelper.ValidationResult(false, "appeal(ru.selbedex.fssp.data.entity.room.AppealEntity).\n"
              + " Expected:\n" + _infoAppeal + "\n" + " Found:\n" + _existingAppeal)
        }
        // Reached only when all four tables matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "08ebf7272154892b293d49527852d338")
    // The helper gets the database name from the configuration plus this callback; which helper
    // class is created is left to the factory set in config.
    val _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    return config.sqliteOpenHelperFactory.create(_builder)
  }

  /**
   * No auto migrations are declared, so the result is always an empty list and the spec map is not
   * read.
   */
  public override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val autoMigrationResults: MutableList<Migration> = Arrays.asList()
    return autoMigrationResults
  }

  /**
   * Empty: no AutoMigrationSpec class has to be supplied when building the database.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val __autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return __autoMigrationSpecsSet
  }

  /**
   * Registers each DAO type with an empty list, meaning none of the three requires a type
   * converter.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(HistoryDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(PaymentDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(HeaderQueries::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Empties the four tables in one transaction; deleting the headers first takes their lines with
   * them.
   */
  override fun clearAllTables() {
    // Throws if called on the main thread, before any transaction is opened.
    super.assertNotMainThread()
    val _db = super.getOpenHelper().writableDatabase
    super.beginTransaction()
    // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls every delete back, so the tables are never left half cleared.
    try {
      _db.execSQL("DELETE FROM `history_header`")
      _db.execSQL("DELETE FROM `history_line`")
      _db.execSQL("DELETE FROM `subscription`")
      _db.execSQL("DELETE FROM `appeal`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
    }
  }

  /**
   * Each getter returns the one instance its lazy field creates on first use; the declared types
   * HistoryDao, HeaderQueries and PaymentDao are what callers of FsspDatabase see.
   */
  public override val historyHeaderDao: HistoryDao get() = _historyHeaderDao.value

  public override val appealDao: HeaderQueries get() = _appealDao.value

  public override val subscriptionDao: PaymentDao get() = _subscriptionDao.value
}
