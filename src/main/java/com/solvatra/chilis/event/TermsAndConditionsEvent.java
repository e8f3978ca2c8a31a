/*
 * Carries one page name string, fixed at construction and exposed through a getter.
 */
package com.solvatra.chilis.event;

public class TermsAndConditionsEvent {
    private String pageName;

    public TermsAndConditionsEvent(String pageName)
    {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }
}
