/*
 * Defines one operation that works with a web application's ServletContext.
 */
package com.melsaro.db.updater;

import javax.servlet.ServletContext;

public interface VersionBusinessUpdater {

	public void execute(ServletContext servletContext);

}
