#!/bin/bash
# Sets up the MariaDB database 240db for GVPS on this machine (localhost only): starts MariaDB if
# it is not running, creates the database and its user 'user'@'localhost' (password 'pass') and
# loads the schema 240db.sql. Run as root, from anywhere; running it again changes nothing.
set -e
cd "$(dirname "$0")"

if ! mariadb-admin ping >/dev/null 2>&1; then
	service mariadb start >/dev/null 2>&1 || true
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
	# no service script that works here: start the server ourselves and wait for its socket
	mkdir -p /run/mysqld
	chown mysql:mysql /run/mysqld
	nohup mysqld_safe >/dev/null 2>&1 &
	for i in $(seq 60); do
		mariadb-admin ping >/dev/null 2>&1 && break
		sleep 1
	done
fi

mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS `240db`;
CREATE USER IF NOT EXISTS 'user'@'localhost' IDENTIFIED BY 'pass';
GRANT ALL PRIVILEGES ON `240db`.* TO 'user'@'localhost';
SQL
mariadb 240db < 240db.sql
echo "240db is ready"
