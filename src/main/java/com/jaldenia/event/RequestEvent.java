/*
 * Carries a request to a listener: the event code plus one payload shape. The shape is either url
 * with a Map of params, url with a names array, or url with Integer ids and content, optionally
 * with a URLLoadingState. Fields the chosen constructor does not set keep their defaults, so a
 * listener must call the getter matching the shape the sender built.
 */
package com.jaldenia.event;

import com.jaldenia.network.URLLoadingState;

import java.util.Map;

public class RequestEvent extends CodedEvent {

	private String url;
	private Map params;
	private String[] names;
	private Integer[] ids;
	private String content;
	private URLLoadingState loadingState;
	/**
	 * Stays 0 unless a flags constructor sets it; enabled likewise stays false.
	 */
	private int flags = 0;
	private boolean enabled;

	public RequestEvent(EventCode code, String url, Map params) {
		super(code);

		this.url = url;
		this.params = params;
	}

	public RequestEvent(EventCode code, String url, String[] names) {
		super(code);

		this.url = url;
		this.names = names;
	}

	public RequestEvent(EventCode code, String url, Integer[] ids, String content) {
		super(code);

		this.url = url;
		this.ids = ids;
		this.content = content;
	}

	/**
	 * Delegates to the three-argument form so url and params are set once, then adds the loading
	 * state; names and ids stay null.
	 */
	public RequestEvent(EventCode code, String url, Map params, URLLoadingState loadingState) {
		this(code, url, params);
		this.loadingState = loadingState;
	}

	public RequestEvent(EventCode code, String url, String[] names, URLLoadingState loadingState) {
		this(code, url, names);
		this.loadingState = loadingState;
	}

	/**
	 * Sets only the loading state; url and every payload getter return null.
	 */
	public RequestEvent(EventCode code, URLLoadingState loadingState) {
		super(code);
		this.loadingState = loadingState;
	}

	public RequestEvent(EventCode code, int flags, boolean enabled, URLLoadingState loadingState) {
		super(code);
		this.loadingState = loadingState;
		this.flags = flags;
		this.enabled = enabled;
	}
	
	public RequestEvent(EventCode code, int flags, URLLoadingState loadingState) {
		super(code);
		this.loadingState = loadingState;
		this.flags = flags;
	}

	public RequestEvent(EventCode code, String url, Integer[] ids, String content,
			URLLoadingState loadingState) {
		this(code, url, ids, content);
		this.loadingState = loadingState;
	}

	/**
	 * Sets only the code: every payload field is null, flags is 0 and enabled is false.
	 */
	public RequestEvent(EventCode code) {
		super(code);
	}

	/**
	 * Content and ids can be replaced after construction; there are no setters for the other
	 * fields.
	 */
	public void setContent(String content) {
		this.content = content;
	}

	public void setIds(Integer[] ids) {
		this.ids = ids;
	}

	public URLLoadingState getLoadingState() {
		return loadingState;
	}

	public String getContent() {
		return content;
	}

	public Integer[] getIds() {
		return ids;
	}

	public int getFlags() {
		return flags;
	}

	public Map getParams() {
		return params;
	}

	public String getUrl() {
		return url;
	}

	public String[] getNames() {
		return names;
	}

	public boolean isEnabled() {
		return enabled;
	}

}
