package com.velvilia.core;

public final class R
{
	public static final class string
	{
		public static final int app_name = 2131099669;
	}

	public static final class layout
	{
		public static final int homepage = 2130968603;
	}

	public static final class id
	{
		public static final int close_btn = 2131427415;
		public static final int homepage_webview = 2131427414;
	}

	public static final class drawable
	{
		public static final int close_btn = 2130837587;
	}
}
