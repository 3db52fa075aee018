package com.zalvolin.mla;

import com.zalvolin.mla.server.MlaServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;

/**
 * Runs the app's tests in Robolectric against one server stand-in for the whole run: the server's
 * classes stay outside the sandboxes, so every sandbox's Config and MlaServer.launch() meet the same
 * server, started before any Config is loaded.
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
}
