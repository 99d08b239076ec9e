package com.zenvadex;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The host's part: android-all holds a few classes of Android's older copy of the Apache HTTP
 * client, which clash with the HttpClient the app runs on here (their SSLSocketFactory breaks its
 * https requests). The sandbox leaves org.apache.http to the test class path, where HttpClient
 * comes first (pom.xml).
 */
public class HostRunner extends RobolectricTestRunner {

	public HostRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// The trailing dot limits the rule to org.apache.http and its subpackages; every other
		// class still follows the configuration Robolectric builds for this method.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.").build();
	}
}
