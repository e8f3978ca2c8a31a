package com.solvatra.chilis.event.error;

/**
 * An error to show on the home page, as a title and a message.
 */
public class HomePageErrorEvent {

    private String title;
    private String message;

    public HomePageErrorEvent(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
