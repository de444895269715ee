/*
 * Exercises ThreadPool with a fixed number of runners inside a ThreadGroup of the test's own.
 * Fifty short tasks must all run and every runner must return to the pool, and failing tasks must
 * not stop later ones from running. Each test ends by interrupting the group to end the idle
 * runners.
 */
package no.zenlara.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ThreadPoolTest {

  @Test(timeout = 10000)
  public void runsEveryTaskAndTakesItsRunnersBack() throws Exception {
    // A separate group lets the finally block interrupt only this pool's threads.
    ThreadGroup group = new ThreadGroup("ThreadPoolTest");
    ThreadPool pool = new ThreadPool(group, 4);
    try {
      final CountDownLatch left = new CountDownLatch(50);
      // Far more tasks than runners: each runner must come back to the pool after its task.
      for (int i = 0; i < 50; i++) {
        pool.execute(new Runnable() {
          public void run() { left.countDown(); }
        });
      }
      assertTrue("tasks left: " + left.getCount(), left.await(5, TimeUnit.SECONDS));
      // A runner counts down before it goes back to the pool, so size() can lag behind the latch.
      // This loop polls every 10 ms for up to 5 s.
      long end = System.currentTimeMillis() + 5000;
      while (pool.size() < 4 && System.currentTimeMillis() < end) {
        Thread.sleep(10);
      }
      assertEquals(4, pool.size());
    } finally {
      group.interrupt(); // the pool has no stop; an idle runner ends when interrupted
    }
  }

  @Test(timeout = 10000)
  public void aTaskThatThrowsDoesNotCostItsRunner() throws Exception {
    ThreadGroup group = new ThreadGroup("ThreadPoolTest");
    // Three throwing tasks outnumber the two runners, so the last task can run only if runners
    // outlive their tasks' exceptions.
    ThreadPool pool = new ThreadPool(group, 2);
    try {
      for (int i = 0; i < 3; i++) {
        pool.execute(new Runnable() {
          public void run() { throw new IllegalStateException("a failing task"); }
        });
      }
      final CountDownLatch ran = new CountDownLatch(1);
      pool.execute(new Runnable() {
        public void run() { ran.countDown(); }
      });
      assertTrue(ran.await(5, TimeUnit.SECONDS));
    } finally {
      group.interrupt();
    }
  }
}
