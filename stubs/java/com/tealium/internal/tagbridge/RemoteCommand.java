// Stand-in for the Tealium library (com.tealium), because Tealium is not served by the registry.
// Own code written from the project's caller (TealiumManager): tracking calls are accepted and
// kept in memory, nothing is sent.
package com.tealium.internal.tagbridge;

import org.json.JSONObject;

/** A command that tags can invoke by its id, with a JSON payload. */
public abstract class RemoteCommand {

    private final String commandName;

    /** The description only documents the command. */
    public RemoteCommand(String commandName, String description) {
        this.commandName = commandName;
    }

    public String getCommandName() {
        return commandName;
    }

    public abstract void onInvoke(Response response) throws Exception;

    /** The request of one invocation. */
    public static class Response {

        private final JSONObject requestPayload;

        public Response(JSONObject requestPayload) {
            this.requestPayload = requestPayload;
        }

        public JSONObject getRequestPayload() {
            return requestPayload;
        }
    }
}
