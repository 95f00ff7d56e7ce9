package ru.selbedex.fssp.data.db.room

import androidx.room.e_2
import androidx.room.k_2
import androidx.room.t_2
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import app.storage.AppealDao
import app.storage.HeaderQueries
import app.storage.HistoryDao
import app.storage.HistoryDaoImpl
import app.storage.PaymentDao
import app.storage.SubscriptionDaoImpl
import java.util.Arrays
import java.util.Collections
import r0.c

/**
 * Concrete Room database. The CREATE statements, the expected-schema checks and the identity hash
 * must all describe the same schema, so a change to one needs the same change in the others.
 */
class FsspDatabase_Impl : FsspDatabase() {
  /**
   * Lazy, so each DAO is built only on first access and then reused for the life of this database
   * object.
   */
  private val _historyHeaderDao: Lazy<HistoryDaoImpl> = lazy {
    HistoryDaoImpl(this)
  }

  private val _subscriptionDao: Lazy<SubscriptionDaoImpl> = lazy {
    SubscriptionDaoImpl(this)
  }

  private val _appealDao: Lazy<AppealDao> = lazy {
    AppealDao(this)
  }

  /**
   * Lists every table so Room can track writes to it and notify observers. A new table left out
   * here would not trigger updates.
   */
  override fun d(): k_2 {
    val _shadowTablesMap: HashMap<String, Set<String>> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return k_2(this, _shadowTablesMap, _viewTables, "history_header", "history_line",
        "subscription", "appeal")
  }

  public override fun e(config: e_2): c {
    val _openCallback: t_2 = t_2(config, object : t_2.a_2() {
      // Runs only when the database file is first created. IF NOT EXISTS makes each statement
      // harmless if the object already exists.
      public override fun a(_db: FrameworkSQLiteDatabase) {
        _db.v("CREATE TABLE IF NOT EXISTS `history_header` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `region_id` INTEGER NOT NULL, `region_name` TEXT, `last_name` TEXT, `first_name` TEXT, `patronymic` TEXT, `date_birth` TEXT, `juridical_name` TEXT, `juridical_address` TEXT, `ip_number` TEXT, `count_lines` INTEGER NOT NULL, `client_id` TEXT, `server_id` TEXT, `session_id` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `ext_id` TEXT)")
        _db.v("CREATE INDEX IF NOT EXISTS `index_history_header_type` ON `history_header` (`type`)")
        _db.v("CREATE INDEX IF NOT EXISTS `index_history_header_type_region_id_first_name_last_name_patronymic_date_birth` ON `history_header` (`type`, `region_id`, `first_name`, `last_name`, `patronymic`, `date_birth`)")
        _db.v("CREATE INDEX IF NOT EXISTS `index_history_header_type_region_id_juridical_name_juridical_address` ON `history_header` (`type`, `region_id`, `juridical_name`, `juridical_address`)")
        _db.v("CREATE INDEX IF NOT EXISTS `index_history_header_type_ip_number` ON `history_header` (`type`, `ip_number`)")
        // ON DELETE CASCADE removes a header's lines when the header row is deleted. The expected
        // foreign key below must name the same actions ("CASCADE" on delete, "NO ACTION" on
        // update) or validation fails.
        _db.v("CREATE TABLE IF NOT EXISTS `history_line` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `header_id` INTEGER NOT NULL, `name` TEXT, `exe_production` TEXT, `details` TEXT, `subject` TEXT, `department` TEXT, `bailiff` TEXT, `ip_end` TEXT, `pay_list` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `ext_id` TEXT, FOREIGN KEY(`header_id`) REFERENCES `history_header`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Unique on (id, header_id). Because id alone is already the primary key, this adds no
        // extra limit on duplicates.
        _db.v("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_line_id_header_id` ON `history_line` (`id`, `header_id`)")
        _db.v("CREATE INDEX IF NOT EXISTS `index_history_line_header_id` ON `history_line` (`header_id`)")
        _db.v("CREATE TABLE IF NOT EXISTS `subscription` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscription_id` INTEGER NOT NULL, `history_header_id` INTEGER NOT NULL, `region` INTEGER NOT NULL, `region_id` INTEGER NOT NULL, `region_name` TEXT, `last_name` TEXT, `first_name` TEXT, `patronymic` TEXT, `date_birth` TEXT, `notification_count` INTEGER NOT NULL, `client_id` TEXT, `server_id` TEXT, `session_id` TEXT, `create_time` INTEGER NOT NULL, `ext_id` TEXT)")
        _db.v("CREATE INDEX IF NOT EXISTS `index_subscription_subscription_id` ON `subscription` (`subscription_id`)")
        _db.v("CREATE INDEX IF NOT EXISTS `index_subscription_history_header_id` ON `subscription` (`history_header_id`)")
        _db.v("CREATE TABLE IF NOT EXISTS `appeal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appeal_id` INTEGER NOT NULL, `name` TEXT, `parent_id` INTEGER NOT NULL, `index_number` INTEGER NOT NULL, `html` TEXT, `icon_url` TEXT)")
        _db.v("CREATE INDEX IF NOT EXISTS `index_appeal_appeal_id` ON `appeal` (`appeal_id`)")
        _db.v("CREATE INDEX IF NOT EXISTS `index_appeal_parent_id` ON `appeal` (`parent_id`)")
        _db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Room compares this stored hash with the one it expects when opening. It must change
        // whenever the schema changes, or the mismatch is reported instead of migrated.
        _db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08ebf7272154892b293d49527852d338')")
      }

      // Checks the tables on disk against the expected definitions. The first table that differs
      // stops the check and returns an invalid result naming the entity, with expected and found
      // dumps for diagnosis.
      public override fun b(_db: FrameworkSQLiteDatabase): t_2.b_2 {
        // The initial capacity matches the 18 columns of history_header. In each column entry, the
        // numeric argument after the nullability flag is the primary-key position, which is 1 only
        // for id.
        val _columnsHistoryHeader: HashMap<String, q0.a_2.a_3> = HashMap(18)
        _columnsHistoryHeader.put("id", q0.a_2.a_3("id", "INTEGER", true, 1, null, 1))
        _columnsHistoryHeader.put("type", q0.a_2.a_3("type", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("region_id", q0.a_2.a_3("region_id", "INTEGER", true, 0, null, 1))
        _columnsHistoryHeader.put("region_name", q0.a_2.a_3("region_name", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("last_name", q0.a_2.a_3("last_name", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("first_name", q0.a_2.a_3("first_name", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("patronymic", q0.a_2.a_3("patronymic", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("date_birth", q0.a_2.a_3("date_birth", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("juridical_name", q0.a_2.a_3("juridical_name", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("juridical_address", q0.a_2.a_3("juridical_address", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("ip_number", q0.a_2.a_3("ip_number", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("count_lines", q0.a_2.a_3("count_lines", "INTEGER", true, 0, null, 1))
        _columnsHistoryHeader.put("client_id", q0.a_2.a_3("client_id", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("server_id", q0.a_2.a_3("server_id", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("session_id", q0.a_2.a_3("session_id", "TEXT", false, 0, null, 1))
        _columnsHistoryHeader.put("create_time", q0.a_2.a_3("create_time", "INTEGER", true, 0, null, 1))
        _columnsHistoryHeader.put("update_time", q0.a_2.a_3("update_time", "INTEGER", true, 0, null, 1))
        _columnsHistoryHeader.put("ext_id", q0.a_2.a_3("ext_id", "TEXT", false, 0, null, 1))
        val _foreignKeysHistoryHeader: HashSet<q0.a_2.b_2> = HashSet(0)
        val _indicesHistoryHeader: HashSet<q0.a_2.d_2> = HashSet(4)
        _indicesHistoryHeader.add(q0.a_2.d_2("index_history_header_type", false, Arrays.asList("type"), Arrays.asList("ASC")))
        _indicesHistoryHeader.add(q0.a_2.d_2("index_history_header_type_region_id_first_name_last_name_patronymic_date_birth", false, Arrays.asList("type", "region_id", "first_name", "last_name", "patronymic", "date_birth"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC")))
        _indicesHistoryHeader.add(q0.a_2.d_2("index_history_header_type_region_id_juridical_name_juridical_address", false, Arrays.asList("type", "region_id", "juridical_name", "juridical_address"), Arrays.asList("ASC", "ASC", "ASC", "ASC")))
        _indicesHistoryHeader.add(q0.a_2.d_2("index_history_header_type_ip_number", false, Arrays.asList("type", "ip_number"), Arrays.asList("ASC", "ASC")))
        val _infoHistoryHeader: q0.a_2 = q0.a_2("history_header", _columnsHistoryHeader,
            _foreignKeysHistoryHeader, _indicesHistoryHeader)
        // Reads the live definition of the table so it can be compared with the expected one.
        val _existingHistoryHeader: q0.a_2 = q0.a_2.a(_db, "history_header")
        if (!_infoHistoryHeader.equals(_existingHistoryHeader)) {
          return t_2.b_2("history_header(ru.selbedex.fssp.data.entity.room.HistoryHeaderEntity).\n"
              + " Expected:\n" + _infoHistoryHeader + "\n" + " Found:\n" + _existingHistoryHeader, false)
        }
        // A table is checked only after every table before it has matched, so a failure report
        // names just one table.
        val _columnsHistoryLine: HashMap<String, q0.a_2.a_3> = HashMap(13)
        _columnsHistoryLine.put("id", q0.a_2.a_3("id", "INTEGER", true, 1, null, 1))
        _columnsHistoryLine.put("header_id", q0.a_2.a_3("header_id", "INTEGER", true, 0, null, 1))
        _columnsHistoryLine.put("name", q0.a_2.a_3("name", "TEXT", false, 0, null, 1))
        _columnsHistoryLine.put("exe_production", q0.a_2.a_3("exe_production", "TEXT", false, 0, null, 1))
        _columnsHistoryLine.put("details", q0.a_2.a_3("details", "TEXT", false, 0, null, 1))
        _columnsHistoryLine.put("subject", q0.a_2.a_3("subject", "TEXT", false, 0, null, 1))
        _columnsHistoryLine.put("department", q0.a_2.a_3("department", "TEXT", false, 0, null, 1))
        _columnsHistoryLine.put("bailiff", q0.a_2.a_3("bailiff", "TEXT", false, 0, null, 1))
        _columnsHistoryLine.put("ip_end", q0.a_2.a_3("ip_end", "TEXT", false, 0, null, 1))
        _columnsHistoryLine.put("pay_list", q0.a_2.a_3("pay_list", "TEXT", false, 0, null, 1))
        _columnsHistoryLine.put("create_time", q0.a_2.a_3("create_time", "INTEGER", true, 0, null, 1))
        _columnsHistoryLine.put("update_time", q0.a_2.a_3("update_time", "INTEGER", true, 0, null, 1))
        _columnsHistoryLine.put("ext_id", q0.a_2.a_3("ext_id", "TEXT", false, 0, null, 1))
        // This is the only table with a foreign key. It ties header_id to history_header.id.
        val _foreignKeysHistoryLine: HashSet<q0.a_2.b_2> = HashSet(1)
        _foreignKeysHistoryLine.add(q0.a_2.b_2("history_header", "CASCADE", "NO ACTION",
            Arrays.asList("header_id"), Arrays.asList("id")))
        val _indicesHistoryLine: HashSet<q0.a_2.d_2> = HashSet(2)
        _indicesHistoryLine.add(q0.a_2.d_2("index_history_line_id_header_id", true, Arrays.asList("id", "header_id"), Arrays.asList("ASC", "ASC")))
        _indicesHistoryLine.add(q0.a_2.d_2("index_history_line_header_id", false, Arrays.asList("header_id"), Arrays.asList("ASC")))
        val _infoHistoryLine: q0.a_2 = q0.a_2("history_line", _columnsHistoryLine,
            _foreignKeysHistoryLine, _indicesHistoryLine)
        val _existingHistoryLine: q0.a_2 = q0.a_2.a(_db, "history_line")
        if (!_infoHistoryLine.equals(_existingHistoryLine)) {
          return t_2.b_2("history_line(ru.selbedex.fssp.data.entity.room.HistoryLineEntity).\n"
              + " Expected:\n" + _infoHistoryLine + "\n" + " Found:\n" + _existingHistoryLine, false)
        }
        // subscription has no foreign key to history_header, so deleting a header does not remove
        // its subscriptions through the database.
        val _columnsSubscription: HashMap<String, q0.a_2.a_3> = HashMap(16)
        _columnsSubscription.put("id", q0.a_2.a_3("id", "INTEGER", true, 1, null, 1))
        _columnsSubscription.put("subscription_id", q0.a_2.a_3("subscription_id", "INTEGER", true, 0, null, 1))
        _columnsSubscription.put("history_header_id", q0.a_2.a_3("history_header_id", "INTEGER", true, 0, null, 1))
        _columnsSubscription.put("region", q0.a_2.a_3("region", "INTEGER", true, 0, null, 1))
        _columnsSubscription.put("region_id", q0.a_2.a_3("region_id", "INTEGER", true, 0, null, 1))
        _columnsSubscription.put("region_name", q0.a_2.a_3("region_name", "TEXT", false, 0, null, 1))
        _columnsSubscription.put("last_name", q0.a_2.a_3("last_name", "TEXT", false, 0, null, 1))
        _columnsSubscription.put("first_name", q0.a_2.a_3("first_name", "TEXT", false, 0, null, 1))
        _columnsSubscription.put("patronymic", q0.a_2.a_3("patronymic", "TEXT", false, 0, null, 1))
        _columnsSubscription.put("date_birth", q0.a_2.a_3("date_birth", "TEXT", false, 0, null, 1))
        _columnsSubscription.put("notification_count", q0.a_2.a_3("notification_count", "INTEGER", true, 0, null, 1))
        _columnsSubscription.put("client_id", q0.a_2.a_3("client_id", "TEXT", false, 0, null, 1))
        _columnsSubscription.put("server_id", q0.a_2.a_3("server_id", "TEXT", false, 0, null, 1))
        _columnsSubscription.put("session_id", q0.a_2.a_3("session_id", "TEXT", false, 0, null, 1))
        _columnsSubscription.put("create_time", q0.a_2.a_3("create_time", "INTEGER", true, 0, null, 1))
        _columnsSubscription.put("ext_id", q0.a_2.a_3("ext_id", "TEXT", false, 0, null, 1))
        val _foreignKeysSubscription: HashSet<q0.a_2.b_2> = HashSet(0)
        val _indicesSubscription: HashSet<q0.a_2.d_2> = HashSet(2)
        _indicesSubscription.add(q0.a_2.d_2("index_subscription_subscription_id", false, Arrays.asList("subscription_id"), Arrays.asList("ASC")))
        _indicesSubscription.add(q0.a_2.d_2("index_subscription_history_header_id", false, Arrays.asList("history_header_id"), Arrays.asList("ASC")))
        val _infoSubscription: q0.a_2 = q0.a_2("subscription", _columnsSubscription,
            _foreignKeysSubscription, _indicesSubscription)
        val _existingSubscription: q0.a_2 = q0.a_2.a(_db, "subscription")
        if (!_infoSubscription.equals(_existingSubscription)) {
          return t_2.b_2("subscription(ru.selbedex.fssp.data.entity.room.SubscriptionEntity).\n"
              + " Expected:\n" + _infoSubscription + "\n" + " Found:\n" + _existingSubscription, false)
        }
        // parent_id is NOT NULL, so a top-level appeal needs some integer value rather than null.
        val _columnsAppeal: HashMap<String, q0.a_2.a_3> = HashMap(7)
        _columnsAppeal.put("id", q0.a_2.a_3("id", "INTEGER", true, 1, null, 1))
        _columnsAppeal.put("appeal_id", q0.a_2.a_3("appeal_id", "INTEGER", true, 0, null, 1))
        _columnsAppeal.put("name", q0.a_2.a_3("name", "TEXT", false, 0, null, 1))
        _columnsAppeal.put("parent_id", q0.a_2.a_3("parent_id", "INTEGER", true, 0, null, 1))
        _columnsAppeal.put("index_number", q0.a_2.a_3("index_number", "INTEGER", true, 0, null, 1))
        _columnsAppeal.put("html", q0.a_2.a_3("html", "TEXT", false, 0, null, 1))
        _columnsAppeal.put("icon_url", q0.a_2.a_3("icon_url", "TEXT", false, 0, null, 1))
        val _foreignKeysAppeal: HashSet<q0.a_2.b_2> = HashSet(0)
        val _indicesAppeal: HashSet<q0.a_2.d_2> = HashSet(2)
        _indicesAppeal.add(q0.a_2.d_2("index_appeal_appeal_id", false, Arrays.asList("appeal_id"), Arrays.asList("ASC")))
        _indicesAppeal.add(q0.a_2.d_2("index_appeal_parent_id", false, Arrays.asList("parent_id"), Arrays.asList("ASC")))
        val _infoAppeal: q0.a_2 = q0.a_2("appeal", _columnsAppeal, _foreignKeysAppeal,
            _indicesAppeal)
        val _existingAppeal: q0.a_2 = q0.a_2.a(_db, "appeal")
        if (!_infoAppeal.equals(_existingAppeal)) {
          return t_2.b_2("appeal(ru.selbedex.fssp.data.entity.room.AppealEntity).\n"
              + " Expected:\n" + _infoAppeal + "\n" + " Found:\n" + _existingAppeal, false)
        }
        // Reached only when all four tables match, so a null message here means the schema is
        // valid.
        return t_2.b_2(null, true)
      }
    })
    // Wraps the database name and the callback, then hands them to the configured factory to open
    // the SQLite helper.
    val _builder: c.b_2 = c.b_2(config.a, config.b, _openCallback)
    return config.c.b(_builder)
  }

  /**
   * No auto migrations are declared, so this always returns an empty list.
   */
  public override fun f(map: java.util.LinkedHashMap<*, *>): List<p0.a_2> {
    val autoMigrationResults: MutableList<p0.a_2> = Arrays.asList()
    return autoMigrationResults
  }

  /**
   * Always empty because no auto-migration specs exist.
   */
  public override fun h(): Set<Class<Any>> {
    val __autoMigrationSpecsSet: MutableSet<Class<Any>> = HashSet()
    return __autoMigrationSpecsSet
  }

  /**
   * Every DAO is registered with an empty converter list, so none of them needs a type converter.
   */
  public override fun i(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(HistoryDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(PaymentDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(HeaderQueries::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun historyHeaderDao(): HeaderQueries = _historyHeaderDao.value

  public override fun appealDao(): HistoryDao = _appealDao.value

  public override fun subscriptionDao(): PaymentDao = _subscriptionDao.value
}
