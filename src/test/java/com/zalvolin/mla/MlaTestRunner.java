package com.zalvolin.mla;

import com.zalvolin.mla.server.MlaServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs the app's tests in Robolectric against one server stand-in for the whole run: the server's
 * classes stay outside the sandboxes, so every sandbox's Config and MlaServer.launch() meet the same
 * server, started before any Config is loaded. After each test the requests still under way finish
 * (their answers die with the test's main looper) and the app's datamgr singletons and image fetcher are dropped, so
 * one test's screens neither hear of nor answer into the next test (nor share its cached albums).
 */
public class MlaTestRunner extends RobolectricTestRunner {

	public MlaTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		try {
			MlaServer.launch();
		} catch (IOException e) {
			throw new InitializationError(e);
		}
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("com.zalvolin.mla.server").build();
	}

	@Override
	protected Class<? extends TestLifecycle> getTestLifecycleClass() {
		return Lifecycle.class;
	}

	public static class Lifecycle extends DefaultTestLifecycle {
		/** The app's singletons that hold screens' observers or cached data. */
		private static final String SINGLETONS = "datamgr.MarkObserverMgr datamgr.PublishResultObserverMgr"
				+ " datamgr.RefreshBiJiListMgr datamgr.RefreshPublishTalkMgr datamgr.RefreshPushMsgMgr"
				+ " datamgr.RefreshTabMsgMgr datamgr.RefreshUI2EasemobMgr datamgr.RefreshUserMsgMgr"
				+ " datamgr.RefreshUserMsgMgr2 datamgr.WorkObserverMgr datamgr.WorkSelectObserverMgr utils.ImageFetcher";

		@Override
		public void afterTest(Method method) {
			super.afterTest(method);
			try {
				Field executor = Class.forName("com.zalvolin.android.base.CommonTask").getDeclaredField("EXECUTOR");
				executor.setAccessible(true);
				ThreadPoolExecutor requests = (ThreadPoolExecutor) executor.get(null);
				// Done when no request has run for 50 ms (a thread just started is not counted at once).
				for (int i = 0, quiet = 0; i < 1000 && quiet < 5; i++) {
					quiet = requests.getActiveCount() == 0 ? quiet + 1 : 0;
					Thread.sleep(10);
				}
				for (String name : SINGLETONS.split(" ")) {
					Class<?> manager = Class.forName("com.zalvolin.mla." + name);
					for (Field field : manager.getDeclaredFields()) {
						if (field.getType() == manager && Modifier.isStatic(field.getModifiers())) {
							field.setAccessible(true);
							field.set(null, null);
						}
					}
				}
			} catch (ReflectiveOperationException | InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
