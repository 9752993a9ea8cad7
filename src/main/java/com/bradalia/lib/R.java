package com.bradalia.lib;

public final class R {
	private R() {
	}

	public static final class anim {
		private anim() {
		}

		public static int activity_close_in_anim = 0x7f01000c;

		public static int activity_close_out_anim = 0x7f01000d;

		public static int activity_open_in_anim = 0x7f01000e;

		public static int activity_open_out_anim = 0x7f01000f;
	}

	public static final class drawable {
		private drawable() {
		}

		public static int svg_empty = 0x7f080927;

		public static int svg_load_net_error = 0x7f08092b;
	}

	public static final class id {
		private id() {
		}

		public static int base_replace = 0x7f0b012d;

		public static int net_error = 0x7f0b0b2e;

		public static int net_error_click = 0x7f0b0b2f;

		public static int net_error_other = 0x7f0b0b30;
	}

	public static final class layout {
		private layout() {
		}

		public static int activity_base = 0x7f0e0026;

		public static int fragment_base = 0x7f0e0165;
	}

	public static final class string {
		private string() {
		}

		public static int click_to_reload = 0x7f140225;

		public static int ipc_discovery = 0x7f14056b;
	}

	public static final class style {
		private style() {
		}

		public static int BaseDialog = 0x7f15012a;
	}
}
