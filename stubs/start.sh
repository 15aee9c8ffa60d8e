#!/usr/bin/env bash
# Starts PostgreSQL, Redis, the stand-in server and the program (port 8080), then loads the seed
# rows that point the program at the stand-in. Ctrl-C stops both Java processes.
set -eu
cd "$(dirname "$0")/.."
bash stubs/services.sh
mvn -B -q install -DskipTests
java -jar stubs/server/target/stubs-server-1.0.0-exec.jar &
stub=$!
mvn -B -q -pl app exec:java -Dexec.args="${AI_ARGS:-}" &
app=$!
trap 'kill $stub $app 2>/dev/null' EXIT INT TERM
for i in $(seq 1 120); do
  curl -s -o /dev/null "http://127.0.0.1:${AI_PORT:-8080}/" && break
  sleep 1
done
for f in stubs/seed/*.sql; do PGPASSWORD=ai psql -h 127.0.0.1 -U ai -d ai -q -v ON_ERROR_STOP=1 -f "$f"; done
echo "program on http://127.0.0.1:${AI_PORT:-8080}, stand-in server on http://127.0.0.1:${STUB_PORT:-18080}"
wait $app
