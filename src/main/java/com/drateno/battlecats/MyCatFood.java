package com.drateno.battlecats;

// The cat-food products: store SKUs, and per product the texts formatted into the purchase page
// (key, name, price, description, bonus) and, in column 5, the cat food it grants.
public class MyCatFood {

	static String[] nekokan_product_id = {
		"nekokan_01", "nekokan_02", "nekokan_03", "nekokan_04", "nekokan_05", "nekokan_06",
		"nekokan_07", "nekokan_08", "nekokan_09", "nekokan_10", "nekokan_11", "nekokan_12",
	};

	static String[][] productInfo = {
		{"1", "6", "6", "60", "0", "60"},
		{"2", "12", "12", "130", "10", "130"},
		{"3", "1", "1", "40", "0", "40"},
		{"4", "30", "30", "330", "30", "330"},
		{"5", "2", "2", "20", "0", "20"},
		{"6", "68", "68", "800", "120", "800"},
		{"7", "128", "128", "1600", "320", "1600"},
		{"8", "198", "198", "2600", "620", "2600"},
		{"9", "3", "3", "30", "0", "30"},
		{"10", "328", "328", "4500", "1220", "4500"},
		{"11", "648", "648", "9500", "3020", "9500"},
		{"12", "18", "18", "200", "20", "200"},
	};

}
