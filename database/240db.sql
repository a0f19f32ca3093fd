-- Schema of the GVPS database 240db, for the stand-in of the csc240.avps.db database library
-- (MariaDB). Every row belongs to one map by its map_name; database/setup.sh loads this file.

CREATE TABLE IF NOT EXISTS map (
	map_name VARCHAR(100) PRIMARY KEY
);

-- A building: its start point; its outline and cutouts are in building_point.
CREATE TABLE IF NOT EXISTS building (
	id INT AUTO_INCREMENT PRIMARY KEY,
	map_name VARCHAR(100) NOT NULL,
	x DOUBLE NOT NULL,
	y DOUBLE NOT NULL
);

-- polygon 0 is the outline, 1, 2, ... are the cutouts; the points of a polygon are in id order.
CREATE TABLE IF NOT EXISTS building_point (
	id INT AUTO_INCREMENT PRIMARY KEY,
	building_id INT NOT NULL,
	polygon INT NOT NULL,
	x DOUBLE NOT NULL,
	y DOUBLE NOT NULL
);

CREATE TABLE IF NOT EXISTS destination (
	id INT AUTO_INCREMENT PRIMARY KEY,
	map_name VARCHAR(100) NOT NULL,
	name VARCHAR(100) NOT NULL,
	x DOUBLE NOT NULL,
	y DOUBLE NOT NULL
);

CREATE TABLE IF NOT EXISTS car_park (
	map_name VARCHAR(100) NOT NULL,
	park_id INT NOT NULL,
	x DOUBLE NOT NULL,
	y DOUBLE NOT NULL,
	PRIMARY KEY (map_name, park_id)
);

-- One row per parking space; a space is free when no vehicle holds it.
CREATE TABLE IF NOT EXISTS parking_space (
	id INT AUTO_INCREMENT PRIMARY KEY,
	map_name VARCHAR(100) NOT NULL,
	park_id INT NOT NULL,
	vehicle_type VARCHAR(20) NOT NULL
);

-- space_id is the parking_space the vehicle holds, NULL when it holds none.
CREATE TABLE IF NOT EXISTS vehicle (
	plate VARCHAR(20) PRIMARY KEY,
	vehicle_type VARCHAR(20),
	map_name VARCHAR(100),
	destination VARCHAR(100),
	space_id INT
);

CREATE TABLE IF NOT EXISTS road_segment (
	map_name VARCHAR(100) NOT NULL,
	seg_id INT NOT NULL,
	is_open BOOLEAN NOT NULL DEFAULT TRUE,
	PRIMARY KEY (map_name, seg_id)
);

-- The points of a segment are in id order.
CREATE TABLE IF NOT EXISTS road_coord (
	id INT AUTO_INCREMENT PRIMARY KEY,
	map_name VARCHAR(100) NOT NULL,
	seg_id INT NOT NULL,
	x DOUBLE NOT NULL,
	y DOUBLE NOT NULL
);

CREATE TABLE IF NOT EXISTS entrance (
	map_name VARCHAR(100) NOT NULL,
	number INT NOT NULL,
	x DOUBLE NOT NULL,
	y DOUBLE NOT NULL,
	PRIMARY KEY (map_name, number)
);

-- A one-way sign: its segment and where the sign stands.
CREATE TABLE IF NOT EXISTS one_way (
	map_name VARCHAR(100) NOT NULL,
	seg_id INT NOT NULL,
	x DOUBLE NOT NULL,
	y DOUBLE NOT NULL,
	PRIMARY KEY (map_name, seg_id)
);

CREATE TABLE IF NOT EXISTS speed_limit (
	map_name VARCHAR(100) NOT NULL,
	seg_id INT NOT NULL,
	max_speed INT NOT NULL,
	PRIMARY KEY (map_name, seg_id)
);

CREATE TABLE IF NOT EXISTS traffic_light (
	map_name VARCHAR(100) NOT NULL,
	light_id INT NOT NULL,
	x DOUBLE NOT NULL,
	y DOUBLE NOT NULL,
	green_time INT NOT NULL,
	PRIMARY KEY (map_name, light_id)
);

CREATE TABLE IF NOT EXISTS crossing (
	map_name VARCHAR(100) NOT NULL,
	crossing_id INT NOT NULL,
	x DOUBLE NOT NULL,
	y DOUBLE NOT NULL,
	green_time INT NOT NULL,
	red_time INT NOT NULL,
	PRIMARY KEY (map_name, crossing_id)
);
