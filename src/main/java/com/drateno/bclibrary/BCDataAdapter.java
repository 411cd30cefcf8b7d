/*
 * Plain data holders for server-sent gatya, sale and item records. Each holds a BCCommonData that
 * is null until assigned.
 */
package com.drateno.bclibrary;

public class BCDataAdapter {

	public static class BCCommonData {
		public int beginDate;
		public int beginTime;
		public int endDate;
		public int endTime;
		public int flag;
		public int time1;
		public int time2;
		public int version1;
		public int version2;
	};

	public static class BCGatyaSet {
		public int catfood;
		public String message;
		public int number;
		public int silhouette;
		/**
		 * Always has five slots, whatever count the enclosing BCGatyaData has.
		 */
		public int[] percent = new int[5];
	};

	public static class BCGatyaData {
		public int rareFlag;
		public BCCommonData commonData = null;
		public BCGatyaSet[] serverGatyaSets;
		public int count; // number of data set.

		/**
		 * Allocates count sets and fills each with a fresh BCGatyaSet, so no slot is null; a
		 * negative count throws NegativeArraySizeException.
		 */
		public BCGatyaData(int bcgConut) {
			count = bcgConut;
			serverGatyaSets = new BCGatyaSet[count];

			for (int i = 0; i < count; i++) {
				serverGatyaSets[i] = new BCGatyaSet();
			}
		}
	};

	public static class BCSaleData {
		public BCCommonData commonData = null;
		public int[] target;

		public int count; // number of data set.
		
		/**
		 * Target entries start as 0 until filled in; for example, count 3 gives {0, 0, 0}.
		 */
		public BCSaleData(int bcsConut) {
			count = bcsConut;
			target = new int[count];
		}
	};

	public static class BCItemData {
        public int itemNumber;
        public int itemUnit;
        public int gameFlag;
        public int eventNumber;
        public String title;
        public String message;
        public BCCommonData commonData = null;
	};
}
