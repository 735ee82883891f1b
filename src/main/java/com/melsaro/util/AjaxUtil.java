package com.melsaro.util;

import com.melsaro.db.model.BaseBean;
import com.melsaro.vo.base.BaseVO;
import com.melsaro.vo.base.ListVO;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Builds HTML select fragments by string concatenation and writes AJAX responses. Values, titles
 * and attributes are inserted without HTML escaping, so callers must pass text that is already
 * markup-ready.
 */
public class AjaxUtil {

    public static String generateCombo(List<Object> optionList, String htmlName, String htmlTitle, Boolean titleForAll,
            String onChange, String selectedValue, String cssClass) {
        String result = "<select class=\"" + cssClass + "\" id=\"" + htmlName + "\"" + " name=\"" + htmlName + "\""
                + " onChange=\"" + onChange + "\"><option value=\"\">" + htmlTitle + "</option>";
        // The empty leading option above already holds the title. Clearing it only afterwards
        // keeps that option labeled, while the options below get just a leading space.
        if(titleForAll.equals(Boolean.FALSE))
            htmlTitle = "";
        boolean selected = false;
        // Items that are neither BaseBean nor BaseVO are skipped without output.
        for(int i = 0; i < optionList.size(); i++) {
            if(optionList.get(i) instanceof BaseBean) {
                BaseBean b = (BaseBean) optionList.get(i);
                // Matches on the code's string form. A null selectedValue selects nothing, but a
                // null code throws NullPointerException.
                selected = b.getCod().toString().equals(selectedValue);
                result += "<option value=\"" + b.getCod() + "\" ";
                if(selected)
                    result += "selected";
                result += ">" + htmlTitle + " " + b.getComboString() + "</option>";
            } else if(optionList.get(i) instanceof BaseVO) {
                BaseVO b = (BaseVO) optionList.get(i);
                selected = b.getCod().toString().equals(selectedValue);
                result += "<option value=\"" + b.getCod() + "\" ";
                if(selected)
                    result += "selected";
                result += ">" + htmlTitle + " " + b.getComboString() + "</option>";
            }
        }
        result += "</select>";
        return result;
    }

    /**
     * Generate a combobox using a ListVO of baseVO/baseBean
     * 
     * @param optionList
     * @param htmlName
     * @param htmlTitle
     * @param titleForAll
     * @param onChange
     * @param selectedValue
     * @param cssClass
     * @return
     */
    public static String generateCombo(ListVO<BaseVO> optionList, String htmlName, String htmlTitle,
            Boolean titleForAll, String onChange, String selectedValue, String cssClass) {
        String result = "<select class=\"" + cssClass + "\" id=\"" + htmlName + "\"" + " name=\"" + htmlName + "\""
                + " onChange=\"" + onChange + "\"><option value=\"\">" + htmlTitle + "</option>";
        if(titleForAll.equals(Boolean.FALSE))
            htmlTitle = "";
        boolean selected = false;
        for(int i = 0; i < optionList.getList().size(); i++) {
            BaseVO b = optionList.getList().get(i);
            // Same matching rule as the List overload: a null code throws NullPointerException,
            // and a null selectedValue selects nothing.
            selected = b.getCod().toString().equals(selectedValue);
            result += "<option value=\"" + b.getCod() + "\" ";
            if(selected)
                result += "selected";
            result += ">" + htmlTitle + " " + b.getComboString() + "</option>";
        }
        result += "</select>";
        return result;
    }

    /**
     * Generate HTML for combobox yes or no (sim / nao)
     * 
     * @param request
     * @param bundle
     * @param htmlName
     * @param htmlTitle
     * @param selectedValue
     * @return
     */
    public static String generateStaticYesNoCombo(HttpServletRequest request, ResourceBundle bundle, String htmlName,
            String htmlTitle, String selectedValue) {
        String result = "<select class=\"select-configuration\" id=\"" + htmlName + "\"" + " name=\"" + htmlName + "\""
                + " onChange=\"rebuildFilterString();\">" + "<option value=\"\">" + htmlTitle + "</option>";

        // selectedValue must not be null. Any value other than "1" or "0" leaves neither option
        // selected.
        if(selectedValue.equals("1")) {
            result += "<option value=\"1\" selected>" + htmlTitle + ": " + bundle.getString("l.sim") + "</option>";
            result += "<option value=\"0\" >" + htmlTitle + ": " + bundle.getString("l.nao") + "</option>";
        } else if(selectedValue.equals("0")) {
            result += "<option value=\"1\" >" + htmlTitle + ": " + bundle.getString("l.sim") + "</option>";
            result += "<option value=\"0\" selected>" + htmlTitle + ": " + bundle.getString("l.nao") + "</option>";
        } else {
            result += "<option value=\"1\" >" + htmlTitle + ": " + bundle.getString("l.sim") + "</option>";
            result += "<option value=\"0\" >" + htmlTitle + ": " + bundle.getString("l.nao") + "</option>";
        }

        result += "</select>";
        return result;
    }

    /**
     * Generates a combo box using items given using Strings (not Integers)
     * 
     * @param bundle
     *            A Resource bundle
     * @param htmlName
     *            html name of the element
     * @param htmlTitle
     *            html title for the element
     * @param titleForAll
     *            if true: the title will appear in every option/value
     * @param optionList
     *            Option list
     * @param selectedValue
     *            Default value
     * @param style
     *            Style for the combobox (CSS)
     * @param moreAttributes
     *            Attributes for the element, like onChange(), for example
     * @return A HTML combo
     */
    public static String generateStaticCombo(ResourceBundle bundle, String htmlName, String htmlTitle,
            Boolean titleForAll, List<Object> optionList, String selectedValue, String style, String moreAttributes) {
        String result = "<select class=\"select-configuration\" id=\"" + htmlName + "\" style=\"" + style + "\""
                + " name=\"" + htmlName + "\" " + moreAttributes + "  >" + "<option value=\"\">" + htmlTitle
                + "</option>";
        if(titleForAll.equals(Boolean.FALSE))
            htmlTitle = "";
        else {
            // The title gets a ": " separator only when it is non-empty, so "Color" with label
            // "Red" shows "Color: Red".
            if(!htmlTitle.equals(""))
                htmlTitle += ": ";
        }
        for(int i = 0; i < optionList.size(); i++) {
            // Each entry must be a String[] with the value at index 0 and the label or bundle key
            // at index 1. Anything else throws ClassCastException.
            String[] options = (String[]) optionList.get(i);
            String selected = "";
            // selectedValue must not be null, or this comparison throws NullPointerException.
            if(selectedValue.equals(options[0]))
                selected = "selected";
            // Tries to get the string from the bundle
            try {
                // When the label is not a bundle key, getString throws MissingResourceException
                // and the catch below uses the label text as is.
                result += "<option value=\"" + options[0] + "\" " + selected + ">" + htmlTitle + bundle.getString(options[1])
                        + "</option>";
            }
            // If it's not on the bundle, it's already a string
            catch(Exception e) {
                result += "<option value=\"" + options[0] + "\" " + selected + ">" + htmlTitle + options[1] + "</option>";
            }
        }
        result += "</select>";
        return result;
    }

    /**
     * Generates a combo box using items given
     * 
     * @param htmlName
     *            html name of the element
     * @param optionList
     *            Option list
     * @param selectedValue
     *            Default value
     * @param style
     *            Style for the combobox (CSS)
     * @return A HTML combo
     */
    public static String generateStaticCombo(String htmlName, String htmlTitle, List<Object> optionList,
            String selectedValue, String style) {
        String result = "<select class=\"select-configuration\" id=\"" + htmlName + "\" style=\"" + style + "\""
                + " name=\"" + htmlName + "\" >";
        // This overload has no leading empty option, so the browser shows the first entry unless
        // one is marked selected.
        if(!htmlTitle.equals(""))
            htmlTitle += ": ";
        for(int i = 0; i < optionList.size(); i++) {
            String[] options = (String[]) optionList.get(i);
            String selected = "";
            if(selectedValue.equals(options[0]))
                selected = "selected";
            result += "<option value=\"" + options[0] + "\" " + selected + ">" + htmlTitle + options[1] + "</option>";
        }
        result += "</select>";
        return result;
    }

    /**
     * Generates a combo box using items given
     * 
     * @param bundle
     *            A Resource bundle
     * @param htmlName
     *            html name of the element
     * @param htmlId
     *            html ID of the element
     * @param htmlTitle
     *            html title for the element
     * @param optionArray
     *            Option array
     * @param selectedValue
     *            Default value
     * @param style
     *            Style for the combobox (CSS)
     * @param cssClass
     *            CSS Class of the element
     * @return A HTML combo
     */
    public static String generateStaticCombo(ResourceBundle bundle, String htmlName, String htmlId, String htmlTitle,
            String[][] optionArray, String selectedValue, String style, String cssClass) {
        String result = "<select class=\"" + cssClass + "\" id=\"" + htmlId + "\" style=\"" + style + "\""
                + " name=\"" + htmlName + "\" >" + "<option value=\"\">" + htmlTitle + "</option>";
        if(!htmlTitle.equals(""))
            htmlTitle += ": ";
        for(int i = 0; i < optionArray.length; i++) {
            String[] options = optionArray[i];
            String selected = "";
            if(selectedValue.equals(options[0]))
                selected = "selected";

            // A missing key is printed and then falls back to the raw text at index 1.
            String textVisible = null;
            try {
                textVisible = bundle.getString(options[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(textVisible == null) {
                textVisible = options[1];
            }
            result += "<option value=\"" + options[0] + "\" " + selected + ">" + htmlTitle + textVisible + "</option>";
        }
        result += "</select>";
        return result;
    }

    /**
     * Write the response and closes the writer with ISO-8859-1 encoding
     * 
     * @param response
     * @param htmlResult
     * @throws IOException
     */
    public static void writeResponse(HttpServletResponse response, String htmlResult) throws IOException {
        // noCache must run before getWriter, because the charset only takes effect if it is set
        // before the writer is obtained.
        noCache(response);
        PrintWriter pw = response.getWriter();
        pw.write(htmlResult);
        // Closing the writer commits the response, so nothing more can be written to it.
        pw.close();
    }

    /**
     * Write the response and closes the writer with UTF-8 encoding
     * 
     * @param response
     * @param htmlResult
     * @throws IOException
     */
    public static void writeResponseAsUTF8(HttpServletResponse response, String htmlResult) throws IOException {
        noCache(response);

        // Overrides the ISO-8859-1 set by noCache. It must stay after noCache and before
        // getWriter, or the earlier encoding wins.
        response.setCharacterEncoding("UTF-8");

        PrintWriter pw = response.getWriter();
        pw.write(htmlResult);
        pw.close();
    }

    public static void noCache(HttpServletResponse response) {
        response.setContentType("text/html");
        response.setCharacterEncoding("ISO-8859-1");

        // Prevent cache
        response.setHeader("Cache-Control", "no-cache");
        response.addHeader("Pragma", "no-cache");
        response.addHeader("Expires", "0");
    }

    public static String handleAjaxException(HttpServletRequest request, String methodName, Logger log,
            ResourceBundle bundle, Exception e) {
        log.error("Erro no metodo ajax " + methodName, e);
        // The client only gets the generic bundle message; the exception detail goes to the log.
        return "<img src=\"./resources/img/errorIcon1.jpg\"/> " + bundle.getString("erro.aplicacao");
    }

    public static void redirectUser(HttpServletResponse response, String url) throws Exception {
        // Sends a 302 status with the URL placed in Location as given. No body is written.
        response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
        response.addHeader("Location", url);
    }

    /**
     * Generates a combo box using items given using Strings (not Integers)
     * 
     * @param htmlName
     *            html name of the element
     * @param htmlTitle
     *            html title for the element
     * @param optionList
     *            Option list
     * @param selectedValue
     *            Default value
     * @param style
     *            Style for the combobox (CSS)
     * @param moreAttributes
     *            Attributes for the element, like onChange(), for example
     * @return A HTML combo
     */
    public static String generateStaticCombo(String htmlName, String htmlTitle, List<Object> optionList,
            String selectedValue, String style, String moreAttributes) {
        // No space is added before moreAttributes, so that string must begin with a space.
        String result = "<select class=\"select-configuration\" id=\"" + htmlName + "\" style=\"" + style + "\""
                + " name=\"" + htmlName + "\"" + moreAttributes + ">";
        if(!htmlTitle.equals(""))
            htmlTitle += ": ";
        for(int i = 0; i < optionList.size(); i++) {
            String[] options = (String[]) optionList.get(i);
            String selected = "";
            if(selectedValue.equals(options[0]))
                selected = "selected";
            result += "<option value=\"" + options[0] + "\" " + selected + ">" + htmlTitle + options[1] + "</option>";
        }
        result += "</select>";
        return result;
    }
}
