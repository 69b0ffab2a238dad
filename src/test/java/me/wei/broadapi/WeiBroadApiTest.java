/*
 * Tests that load the WeiBroadApi plug-in once through ConsoleServer, drive it with console lines,
 * direct events and API calls, and check the rows it writes to the broad_mes table of a local
 * MySQL database. start runs once: it removes config.yml so the plug-in writes its default,
 * captures the plug-in logger's messages in logs, and opens the JDBC connection that read uses.
 * Before each test the table is dropped and logs is cleared, so each test sees only its own rows.
 * The tests poll for rows through await and rows instead of reading straight after the call that
 * stores them.
 */
package me.wei.broadapi;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import me.wei.broadapi.api.events.WeiBroadEvent;

import org.bukkit.ConsoleServer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.server.BroadcastMessageEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Loads the plug-in once, through the stand-in server, and reads what it stores in broad_mes.
 */
class WeiBroadApiTest {
    /**
     * One server and one loaded plug-in serve every test, so config edits and registered listeners
     * carry over between tests unless a test undoes them.
     */
    static final ConsoleServer server = new ConsoleServer();
    /**
     * The path getDataFolder gives for a plug-in named WeiBroadApi, plus config.yml; it is
     * relative to the working directory.
     */
    static final Path config = Path.of("plugins/WeiBroadApi/config.yml");
    /**
     * Log records can be published from threads other than the test's while await streams this
     * list, and a copy-on-write list allows both.
     */
    static final List<String> logs = new CopyOnWriteArrayList<>();
    static Connection db;

    @BeforeAll
    static void start() throws Exception {
        // With no config present, the plug-in writes its default, which the first test checks and
        // reloadWith later edits as text.
        Files.deleteIfExists(config);
        server.load(WeiBroadApiTest.class.getClassLoader(), WeiBroadApiTest.class.getResource("/plugin.yml"));
        // The handler is attached after load, so messages logged during the first enable are not
        // captured; only later ones, such as "Load twice!", are.
        WeiBroadApi.instance.getLogger().addHandler(new Handler() {
            public void publish(LogRecord record) {
                logs.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        // The default config's dbPort is 3306 (reloadWith edits exactly that line), so this
        // connection reads the same database the plug-in writes to.
        db = DriverManager.getConnection("jdbc:mysql://localhost:3306/mc_server", "root", "");
    }

    @BeforeEach
    void emptyTable() throws SQLException {
        // The table is dropped rather than emptied, so the plug-in has to create it again on its
        // next store; read treats the missing table as no rows.
        db.createStatement().execute("DROP TABLE IF EXISTS broad_mes");
        logs.clear();
    }

    /** Runs a console line as a sender whose replies are returned. */
    static List<String> run(String line) {
        List<String> replies = new ArrayList<>();
        // CommandSender has one method, so replies::add serves as the sender; replies from plug-in
        // commands land in the list, while lines such as "join" print to the console instead.
        server.run(replies::add, line);
        return replies;
    }

    static boolean await(BooleanSupplier done) throws InterruptedException {
        // Polls every 100 ms up to 100 times, about 10 seconds, then checks once more; a timeout
        // returns false rather than throwing, so callers assert on that result or on what they
        // read next.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        return done.getAsBoolean();
    }

    static List<String> read() {
        List<String> rows = new ArrayList<>();
        try (ResultSet row = db.createStatement().executeQuery("SELECT Sender, Message FROM broad_mes ORDER BY ID")) {
            while (row.next()) {
                // A SQL NULL sender comes back from getString as null and is joined as the text
                // "null", giving rows such as "null|again".
                rows.add(row.getString(1) + "|" + row.getString(2));
            }
        } catch (SQLException e) {
            // no table yet: nothing stored
        }
        return rows;
    }

    /** The rows as "sender|message", once at least n are stored and a later one had time to land. */
    static List<String> rows(int n) throws InterruptedException {
        await(() -> read().size() >= n);
        // The extra 300 ms lets a row that should not exist, such as a duplicate, land before the
        // final read, so an equality check catches it; if fewer than n rows ever arrive, the
        // caller's assert fails on the list returned.
        Thread.sleep(300);
        return read();
    }

    /** Stores a marker through the API, so that the rows show what was stored before it. */
    static List<String> rowsWithMarker() throws InterruptedException {
        // Without a marker, an empty table could also mean storing is slow or broken; a lone
        // "null|marker" shows that storing works and that nothing else was stored.
        WeiBroadApi.instance.getAPI().AdminBroad("marker");
        return rows(1);
    }

    static void reloadWith(String from, String to) throws Exception {
        // A plain text replace: if from is not in the file, the file is left as it was and only
        // the reload runs.
        Files.writeString(config, Files.readString(config).replace(from, to));
        assertEquals(List.of(GlobalVar.prefix + "§aWeiBroad reload."), run("weibroad reload"));
    }

    @Test
    void startCopiesDefaultConfigAndIgnoresSecondEnable() {
        assertTrue(Files.exists(config));
        WeiBroadApi first = WeiBroadApi.instance;
        new WeiBroadApi().onEnable();
        assertSame(first, WeiBroadApi.instance);
        assertTrue(logs.contains("Load twice!"));
    }

    @Test
    void broadcastStoresJoinedWordsWithoutColour() throws Exception {
        // "bc" is accepted as the broadcast word; the words after it are joined with spaces and
        // the §c code is removed, so "§chello big world" is stored as "hello big world".
        assertEquals(List.of(GlobalVar.prefix + "§aBroad message update!"), run("weibroad bc §chello big world"));
        run("weibroad bcast again");
        // Compared as sets because the two stores may land in either order.
        assertEquals(Set.of("null|hello big world", "null|again"), Set.copyOf(rows(2)));
    }

    @Test
    void commandWithoutMessageOrKnownWordAnswersAndStoresNothing() throws Exception {
        assertEquals(List.of(GlobalVar.prefix + "§cPlease enter the message!"), run("weibroad bc"));
        String usage = "/weibroad reload | broadcast <message>";
        // The executor returns false here, so PluginCommand.execute replies with plugin.yml's
        // usage, with <command> replaced by the label "weibroad".
        assertEquals(List.of(usage), run("weibroad"));
        assertEquals(List.of(usage), run("weibroad what"));
        assertEquals(List.of("null|marker"), rowsWithMarker());
    }

    @Test
    void reloadTakesNewDatabaseSettings() throws Exception {
        try {
            // Port 1 makes the connection fail; the finally block restores 3306 even when an
            // assert fails, since the config is shared with later tests.
            reloadWith("dbPort: 3306", "dbPort: 1");
            WeiBroadApi.instance.getAPI().AdminBroad("lost");
            assertTrue(await(() -> logs.stream().anyMatch(log -> log.startsWith("Can't connect to MySql server(localhost)"))));
        } finally {
            reloadWith("dbPort: 1", "dbPort: 3306");
        }
        // "lost" is absent because its store failed and the table was dropped before this test;
        // the marker shows that storing works again after the restore.
        assertEquals(List.of("null|marker"), rowsWithMarker());
    }

    @Test
    void apiAdminBroadStripsColourAndNormalBroadKeepsSender() throws Exception {
        BroadApi api = WeiBroadApi.instance.getAPI();
        api.AdminBroad("§aserver news");
        // AdminBroad strips the § code and stores no sender, while NormalBroad keeps both the
        // sender and the colour code.
        api.NormalBroad("Shop", "§asale");
        assertEquals(Set.of("null|server news", "Shop|§asale"), Set.copyOf(rows(2)));
    }

    /**
     * Records each WeiBroadEvent it sees and cancels it.
     */
    public static class Canceller implements Listener {
        final List<String> seen = new ArrayList<>();

        @EventHandler
        public void onBroad(WeiBroadEvent event) {
            seen.add(event.getSender() + "|" + event.getBroadMes());
            event.setCancelled(true);
        }
    }

    @Test
    void cancelledWeiBroadEventStoresNothing() throws Exception {
        Canceller canceller = new Canceller();
        server.getPluginManager().registerEvents(canceller, WeiBroadApi.instance);
        WeiBroadApi.instance.getAPI().NormalBroad("Shop", "hidden");
        // Removed straight away so that later tests on the shared server are not cancelled; seen
        // is read without waiting, so the event is expected to fire during NormalBroad on this
        // thread.
        WeiBroadEvent.getHandlerList().unregister(canceller);
        assertEquals(List.of("Shop|hidden"), canceller.seen);
        assertEquals(List.of("null|marker"), rowsWithMarker());
    }

    @Test
    void chatStoresPlayerAndColouredMessageUnlessCancelled() throws Exception {
        AsyncPlayerChatEvent cancelled = new AsyncPlayerChatEvent(new Player("Alex"), "muted");
        cancelled.setCancelled(true);
        // A chat event cancelled before any handler runs must not be stored, so no "Alex" row may
        // appear.
        server.getPluginManager().callEvent(cancelled);
        // ConsoleServer splits this into the player "Steve" and the text "§ahi there", and the
        // colour code is expected to stay in the stored message.
        run("chat Steve §ahi there");
        assertEquals(List.of("Steve|§ahi there"), rows(1));
    }

    @Test
    void deathStoresMessageWithoutColour() throws Exception {
        // The whole rest of the line is the death message; only the § code is dropped, giving
        // "Steve fell from a high place".
        run("death Steve §cfell from a high place");
        assertEquals(List.of("null|Steve fell from a high place"), rows(1));
    }

    @Test
    void joinAndQuitAreStoredOnceAfterReload() throws Exception {
        // A reload before the events checks that listeners are not registered twice: a duplicate
        // would show up as a third row during rows' extra wait.
        run("weibroad reload");
        run("join Steve");
        run("quit Steve");
        // Sorted because the join and quit rows may land in either order.
        assertEquals(List.of("null|Steve joined the game", "null|Steve left the game"), rows(2).stream().sorted().toList());
    }

    @Test
    void serverBroadcastIsStoredUnlessCancelled() throws Exception {
        BroadcastMessageEvent cancelled = new BroadcastMessageEvent("hidden");
        cancelled.setCancelled(true);
        server.getPluginManager().callEvent(cancelled);
        run("say Restart soon");
        assertEquals(List.of("null|Restart soon"), rows(1));
    }

    @Test
    void listenerSetToFalseStoresNothingAndReloadsRegisterOnce() throws Exception {
        try {
            reloadWith("PlayerSurvivalListener: true", "PlayerSurvivalListener: false");
            // With PlayerSurvivalListener off, a death must leave nothing behind the marker.
            run("death Steve fell");
            assertEquals(List.of("null|marker"), rowsWithMarker());
        } finally {
            reloadWith("PlayerSurvivalListener: false", "PlayerSurvivalListener: true");
        }
        // An extra reload after switching the listener back on must still store the next death
        // once, after the marker that is already in the table.
        run("weibroad reload");
        run("death Steve drowned");
        assertEquals(List.of("null|marker", "null|Steve drowned"), rows(2));
    }
}
