-- Seed rows that point the program at the stand-in server (stubs/server) on this machine.
-- Each file of stubs/seed is loaded in name order, after Liquibase has made the tables; each can run again.
-- ai_xt_dsfxtjr.xtdz fills the ${stubserver} placeholder of ai_xt_jkgl.jkdz.
DELETE FROM ai_xt_dsfxtjr WHERE xtjrid LIKE 'stub-%';
DELETE FROM ai_xt_jkgl WHERE jkglid LIKE 'stub-%';
