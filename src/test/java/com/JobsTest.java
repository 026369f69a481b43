/*
 * Drives each HTTP job against the running service and checks its effects in the database through
 * JdbcTemplate. reset() runs before every test: it gives all accounts the same balance and state,
 * makes sure branches 1 to 10 exist, and sets each job to RUNNUM transactions on 3 threads. run()
 * starts a job under a fresh UUID process id and asserts its log count. Local-log and check
 * results are written asynchronously, so those checks poll with bounded waits.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Each job through HTTP against the running service, in a MariaDB test database of its own.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "DB_NAME=bank_test")
class JobsTest {

    private static final int RUNNUM = 10;

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @BeforeEach
    void reset() {
        jdbc.update("UPDATE account SET account_bale = 10000, account_stat = '0'");
        // INSERT IGNORE keeps existing branches and their seq values and adds only the missing ids
        // 1 to 10, each with seq 1; seq_1_to_10 is a MariaDB sequence table.
        jdbc.update("INSERT IGNORE INTO branch SELECT seq, 1 FROM seq_1_to_10");
        // 10 over 3 threads: the remainder has to run too
        jdbc.update("UPDATE trancfg SET trancfg_procnum = 3, trancfg_runnum = ?", RUNNUM);
    }

    private long count(String sql, Object... args) {
        // A COUNT query always returns exactly one row, so queryForObject always has a value to
        // return.
        return jdbc.queryForObject(sql, Long.class, args);
    }

    private BigDecimal total() {
        // Sum over every account; a transfer must leave it unchanged, since the payer loses
        // exactly what the payee gains.
        return jdbc.queryForObject("SELECT SUM(account_bale) FROM account", BigDecimal.class);
    }

    /** Runs the job for a new process id and checks that it logged RUNNUM tranlogs of its code. */
    private String run(String job, String code) {
        String processId = UUID.randomUUID().toString();
        // The job's answer is ignored; the count check right after assumes the request returns
        // only after all of the run's tranlogs are written.
        rest.getForObject("/" + job + "?process_id=" + processId, String.class);
        assertEquals(RUNNUM, count("SELECT COUNT(*) FROM tranlog WHERE process_id = ? AND tranlog_trancfgid = ?", processId, code));
        return processId;
    }

    private long failures(String processId) {
        // Committed rounds are RUNNUM minus this count.
        return count("SELECT COUNT(*) FROM tranlog WHERE process_id = ? AND tranlog_success = '0'", processId);
    }

    /** The local log is written by a thread of its own, so this waits for all of the run's entries. */
    private List<?> sequenceTime(String processId, String code) throws InterruptedException {
        List<?> tmcosts = null;
        // Polls every 100 ms for up to 50 tries, about 5 s, and stops once the code's list has
        // RUNNUM entries; a short last answer is still returned, and the callers' size checks
        // catch it.
        for (int i = 0; i < 50 && (tmcosts == null || tmcosts.size() < RUNNUM); i++) {
            Thread.sleep(100);
            // A code without rows is absent from the map, so get returns null and polling
            // continues.
            tmcosts = (List<?>) rest.getForObject("/sequence-time?process_id=" + processId, Map.class).get(code);
        }
        return tmcosts;
    }

    @Test
    void heartbeatAnswersSuccess() {
        Map<?, ?> answer = rest.getForObject("/heartbeat", Map.class);
        // A JSON integer read into a Map arrives as Integer, so it equals the boxed 200.
        assertEquals(200, answer.get("code"));
        assertEquals("success", answer.get("message"));
    }

    @Test
    void transferRunLogsEveryTransactionAndItsTimeCosts() throws InterruptedException {
        long debits = count("SELECT COUNT(*) FROM tranlist WHERE tranlist_dcdir = 'D'");
        long credits = count("SELECT COUNT(*) FROM tranlist WHERE tranlist_dcdir = 'C'");
        BigDecimal total = total();

        String processId = run("transfer", "1001");

        // Refused transfers are allowed, but at least one of the ten must commit for the checks
        // below to mean anything.
        long committed = RUNNUM - failures(processId);
        assertTrue(committed > 0);
        // Each committed transfer adds exactly one D row and one C row; refused or rolled-back
        // rounds add none.
        assertEquals(debits + committed, count("SELECT COUNT(*) FROM tranlist WHERE tranlist_dcdir = 'D'"));
        assertEquals(credits + committed, count("SELECT COUNT(*) FROM tranlist WHERE tranlist_dcdir = 'C'"));
        // compareTo rather than equals, since BigDecimal.equals also compares scale, so 10.0 and
        // 10.00 would differ.
        assertEquals(0, total.compareTo(total()));

        List<?> tmcosts = sequenceTime(processId, "1001");
        assertEquals(RUNNUM, tmcosts.size());
        List<Map<String, Number>> counts = (List<Map<String, Number>>) rest.getForObject("/time-count?process_id=" + processId, Map.class).get("1001");
        // Each row is one distinct time cost and its number of entries, and the entry numbers must
        // add up to RUNNUM.
        assertEquals(RUNNUM, counts.stream().mapToLong(c -> c.get("countNum").longValue()).sum());
        // Example: costs 3, 3 and 5 give the groups (3, 2) and (5, 1), and 3*2 + 5*1 = 11 equals 3
        // + 3 + 5.
        assertEquals(tmcosts.stream().mapToLong(t -> ((Number) t).longValue()).sum(),
                counts.stream().mapToLong(c -> c.get("tmcost").longValue() * c.get("countNum").longValue()).sum());

        // Both endpoints answer 400 Bad Request when process_id is missing.
        assertEquals(400, rest.getForEntity("/sequence-time", String.class).getStatusCode().value());
        assertEquals(400, rest.getForEntity("/time-count", String.class).getStatusCode().value());
    }

    @Test
    void payerThatCannotPayLogsFailureAndMovesNothing() {
        // a state that only receives, then a balance below any amount
        for (String payerCannotPay : new String[] {"UPDATE account SET account_stat = '2'", "UPDATE account SET account_bale = 0"}) {
            // Applied to every account, so any payer drawn fails.
            jdbc.update(payerCannotPay);
            BigDecimal total = total();
            long tranlist = count("SELECT COUNT(*) FROM tranlist");

            String processId = run("transfer", "1001");

            assertEquals(RUNNUM, failures(processId));
            assertEquals(tranlist, count("SELECT COUNT(*) FROM tranlist"));
            assertEquals(0, total.compareTo(total()));
            // Nothing moved: every balance still shares one value.
            assertEquals(1, count("SELECT COUNT(DISTINCT account_bale) FROM account"));
            // Restores the start state before the second case, since @BeforeEach runs only once
            // per test.
            reset();
        }
    }

    @Test
    void queryRunLogsEveryQuery() throws InterruptedException {
        String processId = run("query", "1002");

        assertEquals(0, failures(processId));
        assertEquals(RUNNUM, sequenceTime(processId, "1002").size());
    }

    @Test
    void queryOfAccountNotNormalOrWithoutBranchLogsFailure() {
        for (String queryFails : new String[] {"UPDATE account SET account_stat = '1'", "DELETE FROM branch"}) {
            jdbc.update(queryFails);

            // Every query in the run must log a failure.
            assertEquals(RUNNUM, failures(run("query", "1002")));
            reset();
        }
    }

    /** Runs one check until it has logged a result, stops it, waits out its pause and checks every result. */
    private void atomicity(String type) throws InterruptedException {
        // Cleared first so that the wait below sees only this check's rows.
        jdbc.update("DELETE FROM chkuplog");
        rest.getForObject("/atomicity?type=" + type, String.class);
        // Waits up to about 5 s for the first result to be logged.
        for (int i = 0; i < 50 && count("SELECT COUNT(*) FROM chkuplog") == 0; i++)
            Thread.sleep(100);
        rest.getForObject("/atomicity-stop", String.class);
        Thread.sleep(3500);
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT chkuplog_type, chkuplog_result FROM chkuplog");
        assertTrue(!rows.isEmpty());
        // Map.of equality compares the whole row, so each row must hold exactly type "A" and
        // result "1".
        rows.forEach(row -> assertEquals(Map.of("chkuplog_type", "A", "chkuplog_result", "1"), row));
    }

    @Test
    void atomicityCommitCheckMovesMoneyAndKeepsTotal() throws InterruptedException {
        BigDecimal total = total();
        atomicity("1");
        assertEquals(0, total.compareTo(total()));
        // The commit check must move money: at least one balance differs from the reset value of
        // 10000.
        assertTrue(count("SELECT COUNT(*) FROM account WHERE account_bale <> 10000") > 0);

        // a payer short of the amount moves nothing, and that is no atomicity failure
        jdbc.update("UPDATE account SET account_bale = 0");
        atomicity("1");
        // Every balance is still 0, so nothing was credited.
        assertEquals(0, count("SELECT COUNT(*) FROM account WHERE account_bale <> 0"));
    }

    @Test
    void atomicityRollbackCheckChangesNoBalance() throws InterruptedException {
        atomicity("2");
        // The rollback check leaves every balance at the reset value.
        assertEquals(0, count("SELECT COUNT(*) FROM account WHERE account_bale <> 10000"));
    }
}
