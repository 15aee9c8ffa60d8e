#!/usr/bin/env bash
# Installs (only when missing) and starts PostgreSQL 15 and Redis on 127.0.0.1, and creates the
# program's database and user. Safe to run again.
set -eu
DB_NAME=${AI_DB_NAME:-ai}
DB_USER=${AI_DB_USER:-ai}
DB_PASSWORD=${AI_DB_PASSWORD:-ai}
SUDO=""; [ "$(id -u)" = 0 ] || SUDO=sudo
missing=""
command -v pg_ctlcluster >/dev/null 2>&1 && [ -d /usr/lib/postgresql/15 ] || missing="$missing postgresql-15"
command -v redis-server >/dev/null 2>&1 || missing="$missing redis-server"
if [ -n "$missing" ]; then
  $SUDO apt-get update -q
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q $missing
fi
# PostgreSQL: the Debian cluster 15/main, listening on 127.0.0.1:5432
[ -d /etc/postgresql/15/main ] || $SUDO pg_createcluster 15 main
pg_lsclusters -h | awk '$1=="15" && $2=="main"' | grep -q online || $SUDO pg_ctlcluster 15 main start
for i in $(seq 1 30); do pg_isready -q -h 127.0.0.1 -p 5432 && break; sleep 1; done
if [ "$(id -u)" = 0 ]; then run_pg() { su postgres -s /bin/sh -c "psql -v ON_ERROR_STOP=1 -qAt -c \"$1\""; }
else run_pg() { sudo -u postgres psql -v ON_ERROR_STOP=1 -qAt -c "$1"; }; fi
[ "$(run_pg "SELECT 1 FROM pg_roles WHERE rolname='$DB_USER'")" = 1 ] || run_pg "CREATE ROLE $DB_USER LOGIN PASSWORD '$DB_PASSWORD'"
[ "$(run_pg "SELECT 1 FROM pg_database WHERE datname='$DB_NAME'")" = 1 ] || run_pg "CREATE DATABASE $DB_NAME OWNER $DB_USER"
# Redis on 127.0.0.1:6379
if ! redis-cli -h 127.0.0.1 -p 6379 ping >/dev/null 2>&1; then
  redis-server --bind 127.0.0.1 --port 6379 --daemonize yes --save '' --appendonly no
  for i in $(seq 1 30); do redis-cli -h 127.0.0.1 -p 6379 ping >/dev/null 2>&1 && break; sleep 1; done
fi
echo "PostgreSQL (database $DB_NAME) and Redis are up on 127.0.0.1"
