/*
 * Finds the application's folder name from the servlet context's real path, using the last path
 * segment, or the one before it when the last one is WebRoot.
 */
package com.melsaro.util;

import java.io.File;

import javax.servlet.ServletContext;

public class ApplicationUtils {

    public static String getNameFolderApplication(ServletContext servletContext) {

        String realPath = servletContext.getRealPath("/");

        String[] split = null;
        try {
            split = realPath.split(File.separator);
        } catch(Exception e) {
            try {
                split = realPath.split("\\\\");
            } catch(Exception e2) {
                try {
                    split = realPath.split("/");
                } catch(Exception e3) {
                }
            }
        }

        // sem caminho real (a aplicacao num arquivo compactado) nao ha pasta
        if(split == null)
            return null;

        // For example, "/srv/app/WebRoot" split on "/" ends in "WebRoot", so "app" is returned,
        // and "/srv/app/" also yields "app" because split drops trailing empty strings.
        String findWebRoot = split[split.length - 1];

        if(findWebRoot.equals("WebRoot"))
            return split[split.length - 2];
        else
            return split[split.length - 1];
    }

}
