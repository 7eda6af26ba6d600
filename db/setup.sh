#!/usr/bin/env bash
# Brings up PostgreSQL on this machine and loads the project's database (difdb) and the forum's
# (forum, stand-in schema in stubs/). Safe to run again: it only creates what is missing.
set -e
cd "$(dirname "$0")/.."
if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
	apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
if [ -z "$(pg_lsclusters -h)" ]; then
	pg_createcluster "$(ls /usr/lib/postgresql | sort -n | tail -1)" main
fi
pg_lsclusters -h | while read -r version cluster port status rest; do
	[ "$status" = online ] && continue
	# a socket lock left by a postmaster that was killed (its pid dead, a zombie or another program's) stops the start
	lock=/var/run/postgresql/.s.PGSQL.$port.lock
	[ ! -f "$lock" ] || ps -o stat=,comm= -p "$(head -1 "$lock")" | grep -q '^[^Z]* postgres$' || rm -f "$lock"
	pg_ctlcluster "$version" "$cluster" start
done
until pg_isready -q -h localhost; do sleep 1; done

sql() { runuser -u postgres -- psql -qtAX -v ON_ERROR_STOP=1 "$@"; }
[ -n "$(sql -c "select 1 from pg_roles where rolname = 'dif'")" ] || sql -c "create role dif login password 'dif'"
for db in difdb forum; do
	[ -n "$(sql -c "select 1 from pg_database where datname = '$db'")" ] || sql -c "create database $db owner dif"
done
export PGPASSWORD=dif PGOPTIONS="-c client_min_messages=warning"
psql -qX -v ON_ERROR_STOP=1 -h localhost -U dif -d difdb -f db/difdb.sql
psql -qX -v ON_ERROR_STOP=1 -h localhost -U dif -d forum -f stubs/forum.sql
